package com.example.asus.gbzhitong;

import android.app.Activity;
import android.app.Dialog;

import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.MySettingActivity;
import com.example.asus.gbzhitong.activity.RegisteredActivity;
import com.example.asus.gbzhitong.activity.SettPasswordActivity;
import com.example.asus.gbzhitong.activity.SurePasswordActivity;
import com.example.asus.gbzhitong.activity.UpdatePassActivity;
import com.example.asus.gbzhitong.activity.UpdatePhone2Activity;
import com.example.asus.gbzhitong.activity.UpdatePhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.app.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account, profile and settings jobs (issue 9), run from the login screen and the "me" tab. */
public class AccountJobsTest extends AppTest {

    private static AccountApi account() {
        return server.api(AccountApi.class);
    }

    /** Logs in through LoginActivity and tells whether the app took the owner in. */
    private static boolean logsIn(String phone, String password) {
        HCFPreference.getInstance().setIsLogin(app(), false);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.ll_login);
        settle();
        return HCFPreference.getInstance().getIsLogin(app());
    }

    /** Waits for the toast TEXT (server answers come on other threads). */
    private static void toastIs(String text) {
        for (long end = System.currentTimeMillis() + 5000; !text.equals(toast()) && System.currentTimeMillis() < end; ) settle();
        assertEquals(text, toast());
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    private static MySettingActivity settings() {
        MainActivity main = login();
        click(main, R.id.iv_setting);
        return next(main, MySettingActivity.class);
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisteredActivity register = next(login, RegisteredActivity.class);
        type(register, R.id.et_phone, "13700000000");
        click(register, R.id.et_send);
        toastIs("验证码已发送!");
        assertEquals("获取中(59s)", texts(register.findViewById(R.id.et_send)).get(0).replace("60s", "59s"));
        type(register, R.id.et_name, "王五");
        type(register, R.id.et_password, "abc123");
        click(register, R.id.ll_reigster);
        toastIs("請閱讀並同意用戶協議");
        click(register, R.id.tv_agreement);
        clickIn(ShadowDialog.getLatestDialog(), R.id.iv_colse);
        click(register, R.id.checkbox);
        click(register, R.id.ll_reigster);
        toastIs("注册成功");
        assertTrue(register.isFinishing());
        assertTrue(logsIn("13700000000", "abc123"));
    }

    @Test
    public void registerChecksFieldsAndTakenPhone() {
        RegisteredActivity register = start(RegisteredActivity.class);
        click(register, R.id.ll_reigster);
        toastIs("請輸入姓名");
        type(register, R.id.et_name, "王五");
        click(register, R.id.ll_reigster);
        toastIs("請輸入手機號");
        type(register, R.id.et_phone, OWNER_PHONE);
        type(register, R.id.et_password, "abc123");
        click(register, R.id.checkbox);
        click(register, R.id.ll_reigster);
        toastIs("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        SettPasswordActivity sett = next(login, SettPasswordActivity.class);
        type(sett, R.id.et_phone, OWNER_PHONE);
        click(sett, R.id.et_send);
        toastIs("验证码已发送!");
        assertTrue(texts(sett.findViewById(R.id.et_send)).get(0).startsWith("获取中("));
        click(sett, R.id.et_send);
        toastIs("60秒只能获取一次验证码!");
        type(sett, R.id.et_code, account().codes.get(OWNER_PHONE));
        click(sett, R.id.ll_next);
        SurePasswordActivity sure = next(sett, SurePasswordActivity.class);
        type(sure, R.id.et_phone, OWNER_PHONE);
        type(sure, R.id.et_password, "654321");
        click(sure, R.id.ll_sure);
        toastIs("请重复输入密码");
        type(sure, R.id.et_password2, "654321");
        click(sure, R.id.ll_sure);
        toastIs("修改成功!");
        next(sure, LoginActivity.class);
        assertTrue(logsIn(OWNER_PHONE, "654321"));
    }

    @Test
    public void resetAnswersWrongCodeShortPasswordAndUnknownPhone() {
        SettPasswordActivity sett = start(SettPasswordActivity.class);
        click(sett, R.id.ll_next);
        toastIs("請輸入驗證碼");
        type(sett, R.id.et_phone, "12345");
        click(sett, R.id.et_send);
        toastIs("手机号码不正确");
        type(sett, R.id.et_phone, OWNER_PHONE);
        click(sett, R.id.et_send);
        String[][] cases = {{OWNER_PHONE, "000000", "654321", "验证码不正确!"}, {OWNER_PHONE, "x", "123", "密码不能少于6位!"},
                {"13711111111", "x", "654321", "手机号码或验证码不正确"}};
        for (String[] c : cases) {
            type(sett, R.id.et_code, c[1]);
            click(sett, R.id.ll_next);
            SurePasswordActivity sure = next(sett, SurePasswordActivity.class);
            type(sure, R.id.et_phone, c[0]);
            type(sure, R.id.et_password, c[2]);
            type(sure, R.id.et_password2, c[2]);
            click(sure, R.id.ll_sure);
            toastIs(c[3]);
        }
        assertTrue(logsIn(OWNER_PHONE, OWNER_PASSWORD));
    }

    @Test
    public void changePasswordFromSettings() {
        MySettingActivity settings = settings();
        click(settings, R.id.ll_updatePass);
        UpdatePassActivity update = next(settings, UpdatePassActivity.class);
        type(update, R.id.et_old_password, OWNER_PASSWORD);
        type(update, R.id.et_password, "222222");
        type(update, R.id.et_password2, "333333");
        click(update, R.id.tv_save);
        toastIs("两次密码输入不一致");
        type(update, R.id.et_password2, "222222");
        click(update, R.id.tv_save);
        toastIs("密碼已修改，請重新登錄！");
        next(update, LoginActivity.class);
        assertTrue(logsIn(OWNER_PHONE, "222222"));
        assertFalse(logsIn(OWNER_PHONE, OWNER_PASSWORD));
    }

    @Test
    public void changePhoneInTwoSteps() {
        MySettingActivity settings = settings();
        click(settings, R.id.ll_updatePhone);
        UpdatePhoneActivity step1 = next(settings, UpdatePhoneActivity.class);
        type(step1, R.id.et_phone, OWNER_PHONE);
        click(step1, R.id.tv_send_code);
        toastIs("验证码已发送!");
        type(step1, R.id.et_code, account().codes.get(OWNER_PHONE));
        click(step1, R.id.tv_submite);
        UpdatePhone2Activity step2 = next(step1, UpdatePhone2Activity.class);
        type(step2, R.id.et_phone, "13600000000");
        click(step2, R.id.tv_send_code);
        type(step2, R.id.et_code, "000000");
        click(step2, R.id.tv_submite);
        toastIs("驗證碼不正確！");
        type(step2, R.id.et_code, account().codes.get("13600000000"));
        click(step2, R.id.tv_submite);
        toastIs("手機號碼已修改！");
        assertTrue(step2.isFinishing());
        assertTrue(logsIn("13600000000", OWNER_PASSWORD));
    }
}
