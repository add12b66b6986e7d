/*
 * Robolectric tests that drive the account screens as a person would: registration, login,
 * password reset and change, phone change, logout, profile and shop-profile editing with photos,
 * font size, cache, updates and the me tab. Each test types into views and clicks them through
 * AppTest's helpers, which run the main looper and wait for pending HTTP calls. It then checks
 * toasts, dialogs, started screens, saved preferences and the stub server's state through
 * AccountApi. Server-side values, such as sent verification codes, are read back from that API
 * rather than assumed, and every test starts from the seeded state AppTest restores.
 */
package com.example.asus.gbzhitong;

import android.app.Activity;

import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.MySettingActivity;
import com.example.asus.gbzhitong.activity.RegisteredActivity;
import com.example.asus.gbzhitong.activity.SettPasswordActivity;
import com.example.asus.gbzhitong.activity.SurePasswordActivity;
import com.example.asus.gbzhitong.activity.UpdatePassActivity;
import com.example.asus.gbzhitong.activity.UpdatePhone2Activity;
import com.example.asus.gbzhitong.activity.UpdatePhoneActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.asus.gbzhitong.activity.AboutActivity;
import com.example.asus.gbzhitong.activity.EditInformationActivity;
import com.example.asus.gbzhitong.activity.FacilitatePeopleActivity;
import com.example.asus.gbzhitong.activity.FeedBackActivity;
import com.example.asus.gbzhitong.activity.HelpRecordActivity;
import com.example.asus.gbzhitong.activity.NoticeListActivity;
import com.example.asus.gbzhitong.activity.OpenRecordsActivity;
import com.example.asus.gbzhitong.activity.SettingActivity;
import com.example.asus.gbzhitong.activity.UpdateFontSizeActivity;
import com.example.asus.gbzhitong.activity.UpdateNameActivity;
import com.example.asus.gbzhitong.activity.UserCenterlActivity;
import com.example.asus.gbzhitong.activity.UserInformationActivity;
import com.example.asus.gbzhitong.activity.VisitRecordActivity;
import com.example.asus.gbzhitong.activity.WebViewActivity;
import com.example.asus.gbzhitong.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.app.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account, profile and settings jobs, run from the login screen and the "me" tab. */
public class AccountJobsTest extends AppTest {

    /**
     * Typed view of the stub server's account data, such as codes, owners, shopTokens and version,
     * which tests read and change directly.
     */
    private static AccountApi account() {
        return server.api(AccountApi.class);
    }

    /** Logs in through LoginActivity and tells whether the app took the owner in. */
    private static boolean logsIn(String phone, String password) {
        // Clears the stored login flag first, so the returned flag reflects only this attempt;
        // otherwise a login left over from an earlier step would make a wrong password look
        // accepted.
        HCFPreference.getInstance().setIsLogin(app(), false);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.ll_login);
        // click has already settled once; settling again gives the login answer's callback another
        // chance to set the flag before it is read.
        settle();
        return HCFPreference.getInstance().getIsLogin(app());
    }

    /** Waits for the toast TEXT (server answers come on other threads). */
    private static void toastIs(String text) {
        // Polls for up to 5 seconds and settles between checks; if TEXT never appears, the final
        // assertEquals reports the last toast seen.
        for (long end = System.currentTimeMillis() + 5000; !text.equals(toast()) && System.currentTimeMillis() < end; ) settle();
        assertEquals(text, toast());
    }

    /** Hands FROM's result back to TO, as the system does when FROM finishes. */
    private static void returnTo(Activity from, Activity to) {
        // A finished screen's result isn't delivered here on its own, so the result code and
        // intent that FROM set are handed to TO by hand, matched to the request by FROM's starting
        // intent.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** The next screen started (permission requests skipped). */
    private static Intent started() {
        Intent intent;
        // Drains the app's started-activity queue past component-less intents such as permission
        // requests. It stops at the album pick and crop actions, which also have no component, and
        // returns null once the queue is empty.
        do intent = shadowOf(app()).getNextStartedActivity(); while (intent != null && intent.getComponent() == null && !Intent.ACTION_PICK.equals(intent.getAction()) && !"com.android.camera.action.CROP".equals(intent.getAction()));
        return intent;
    }

    /** Answers the album pick and the crop the screen asks for, as the system would; returns the photo. */
    private static Bitmap pickPhoto(Activity screen) {
        // The pick must come first; the assertion catches a screen that asked for something other
        // than the album.
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album answers with a content Uri, and the screen then makes its crop request, which
        // the next started() call returns.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // An 8x8 bitmap returned as the crop's inline "data" extra; callers compare it with what
        // the screen shows.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return photo;
    }

    /** Answers the album pick, then the crop with no inline picture (as crop apps that write a file do). */
    private static void cropWithoutPicture(Activity screen) {
        shadowOf(screen).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        // The crop answer carries only an outputFormat extra and no "data" bitmap; the screen must
        // keep running rather than finish.
        shadowOf(screen).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("outputFormat", "JPEG"));
        assertFalse(screen.isFinishing());
    }

    /**
     * Opens EDITOR from INFO's view ID, types TEXT into the editor's et_name field, saves, and
     * passes the editor's result back to INFO; returns the editor so callers can inspect it.
     */
    private static <T extends Activity> T edit(Activity info, int id, Class<T> editor, String text) {
        click(info, id);
        T screen = next(info, editor);
        type(screen, R.id.et_name, text);
        click(screen, R.id.tv_save);
        returnTo(screen, info);
        return screen;
    }

    private static void grantPhotos() {
        // With mounted storage and these three permissions granted, the photo menu can go straight
        // to the camera or album without a permission request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static MySettingActivity settings() {
        // The settings screen is reached only from MainActivity's settings icon, so this logs in
        // first.
        MainActivity main = login();
        click(main, R.id.iv_setting);
        return next(main, MySettingActivity.class);
    }

    @Test
    public void registerThenLogIn() {
        // Registration is reached from the login screen's register link, as a person would reach
        // it.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisteredActivity register = next(login, RegisteredActivity.class);
        type(register, R.id.et_phone, "13700000000");
        click(register, R.id.et_send);
        toastIs("验证码已发送!");
        // The countdown may already have ticked once; mapping 60s to 59s accepts either of the
        // first two labels.
        assertEquals("获取中(59s)", texts(register.findViewById(R.id.et_send)).get(0).replace("60s", "59s"));
        type(register, R.id.et_name, "王五");
        type(register, R.id.et_password, "abc123");
        click(register, R.id.ll_reigster);
        // Registering before the agreement box is ticked is refused; the agreement dialog is then
        // opened and closed before the box is ticked.
        toastIs("請閱讀並同意用戶協議");
        click(register, R.id.tv_agreement);
        clickIn(ShadowDialog.getLatestDialog(), R.id.iv_colse);
        click(register, R.id.checkbox);
        click(register, R.id.ll_reigster);
        toastIs("注册成功");
        assertTrue(register.isFinishing());
        // The new account must then work through the real login screen.
        assertTrue(logsIn("13700000000", "abc123"));
    }

    @Test
    public void registerChecksFieldsAndTakenPhone() {
        RegisteredActivity register = start(RegisteredActivity.class);
        // Fields are checked in order, name before phone; each click stops at the first empty
        // field.
        click(register, R.id.ll_reigster);
        toastIs("請輸入姓名");
        type(register, R.id.et_name, "王五");
        click(register, R.id.ll_reigster);
        toastIs("請輸入手機號");
        type(register, R.id.et_phone, OWNER_PHONE);
        type(register, R.id.et_password, "abc123");
        click(register, R.id.checkbox);
        click(register, R.id.ll_reigster);
        // OWNER_PHONE is already registered on the server, so the server refuses it and the screen
        // stays open.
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
        // A second request during the 60-second countdown is refused by the screen with its own
        // toast.
        click(sett, R.id.et_send);
        toastIs("60秒只能获取一次验证码!");
        // The code the stub server sent is read from its codes map, so the test needn't know how
        // codes are made.
        type(sett, R.id.et_code, account().codes.get(OWNER_PHONE));
        click(sett, R.id.ll_next);
        SurePasswordActivity sure = next(sett, SurePasswordActivity.class);
        type(sure, R.id.et_phone, OWNER_PHONE);
        type(sure, R.id.et_password, "654321");
        click(sure, R.id.ll_sure);
        // The repeat field is still empty, so the screen asks for it before anything is sent.
        toastIs("请重复输入密码");
        type(sure, R.id.et_password2, "654321");
        click(sure, R.id.ll_sure);
        toastIs("修改成功!");
        // A successful reset leads back to the login screen, where the new password must work.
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
        // Each row holds phone, code, password and the expected toast: a wrong code, a 3-character
        // password below the 6-character minimum, and an unregistered phone with a wrong code.
        String[][] cases = {{OWNER_PHONE, "000000", "654321", "验证码不正确!"}, {OWNER_PHONE, "x", "123", "密码不能少于6位!"},
                {"13711111111", "x", "654321", "手机号码或验证码不正确"}};
        for (String[] c : cases) {
            type(sett, R.id.et_code, c[1]);
            click(sett, R.id.ll_next);
            // ll_next opens SurePasswordActivity each time, even with a wrong code, so every case
            // is judged on the second screen.
            SurePasswordActivity sure = next(sett, SurePasswordActivity.class);
            type(sure, R.id.et_phone, c[0]);
            type(sure, R.id.et_password, c[2]);
            type(sure, R.id.et_password2, c[2]);
            click(sure, R.id.ll_sure);
            toastIs(c[3]);
        }
        // None of the failed attempts changed the password, so the original still logs in.
        assertTrue(logsIn(OWNER_PHONE, OWNER_PASSWORD));
    }

    @Test
    public void resetRefusesTwoDifferentPasswords() {
        // Seeds a known code and passes it to SurePasswordActivity in the "code" extra, starting
        // straight at the second reset screen.
        account().codes.put(OWNER_PHONE, "246810");
        SurePasswordActivity sure = start(SurePasswordActivity.class, new Intent(app(), SurePasswordActivity.class).putExtra("code", "246810"));
        type(sure, R.id.et_phone, OWNER_PHONE);
        type(sure, R.id.et_password, "654321");
        type(sure, R.id.et_password2, "654312");
        click(sure, R.id.ll_sure);
        toastIs("两次输入的密码不一致");
        // The mismatched pair 654321 and 654312 must leave the original password in place.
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
        // The mismatch is caught before the change goes through; the corrected pair then changes
        // the password and sends the owner back to login.
        toastIs("两次密码输入不一致");
        type(update, R.id.et_password2, "222222");
        click(update, R.id.tv_save);
        toastIs("密碼已修改，請重新登錄！");
        next(update, LoginActivity.class);
        assertTrue(logsIn(OWNER_PHONE, "222222"));
        // After the change only the new password works, and the old one is refused.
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
        // Step one verifies a code sent to the current phone before step two opens.
        type(step1, R.id.et_code, account().codes.get(OWNER_PHONE));
        click(step1, R.id.tv_submite);
        UpdatePhone2Activity step2 = next(step1, UpdatePhone2Activity.class);
        type(step2, R.id.et_phone, "13600000000");
        click(step2, R.id.tv_send_code);
        // Step two sends a code to the new number; the wrong 000000 is refused before the real
        // code is typed.
        type(step2, R.id.et_code, "000000");
        click(step2, R.id.tv_submite);
        toastIs("驗證碼不正確！");
        type(step2, R.id.et_code, account().codes.get("13600000000"));
        click(step2, R.id.tv_submite);
        toastIs("手機號碼已修改！");
        assertTrue(step2.isFinishing());
        // The account now answers to the new phone with the unchanged password.
        assertTrue(logsIn("13600000000", OWNER_PASSWORD));
    }

    @Test
    public void logOutLocallyAndOnTheShopServer() {
        MySettingActivity settings = settings();
        // Three logout routes are checked in turn: the settings list with its own confirm view,
        // SettingActivity with a 确定 dialog button, and the user centre's back button, which also
        // ends the shop-server session.
        click(settings, R.id.ll_log_off);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_ui_confirm);
        assertFalse(HCFPreference.getInstance().getIsLogin(app()));
        next(settings, LoginActivity.class);
        // Each route needs a logged-in owner, so the test logs in again before the next route.
        login();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_log_off);
        tap(dialog(), "确定");
        assertFalse(HCFPreference.getInstance().getIsLogin(app()));
        login();
        // The token is read before logout so that its removal from the server's shopTokens map can
        // be checked afterwards.
        String token = HCFPreference.getInstance().getToken(app());
        UserCenterlActivity center = start(UserCenterlActivity.class);
        click(center, R.id.ll_back);
        tap(dialog(), "确定");
        toastIs("退出成功");
        assertTrue(center.isFinishing());
        assertFalse(HCFPreference.getInstance().getIsLogin(app()));
        assertFalse(account().shopTokens.containsKey(token));
    }

    @Test
    public void editOwnerProfileAndSeeItOnReopening() {
        MainActivity main = login();
        click(main, R.id.iv_update_info);
        UserInformationActivity info = next(main, UserInformationActivity.class);
        // Waits for the server's profile to bind before editing; 三哥 and 张三 come from the seeded
        // profile.
        waitFor(() -> screen(info).contains("三哥"));
        assertTrue(screen(info).contains("张三"));
        edit(info, R.id.tv_nickName, UpdateNameActivity.class, "老三");
        edit(info, R.id.tv_email, UpdateNameActivity.class, "laosan@mail.example");
        click(info, R.id.tv_sex);
        // sheetTextText2 in the sex sheet picks 女, which the reopened screen must show.
        clickIn(ShadowDialog.getLatestDialog(), R.id.sheetTextText2);
        click(info, R.id.tv_idCard);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May and the saved date reads 1990-05-06.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        grantPhotos();
        click(info, R.id.imgHead);
        // The camera choice only has to start an image-capture intent; no photo is returned for
        // it.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app()).getNextStartedActivity().getAction());
        click(info, R.id.imgHead);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        // The bitmap returned by the album-and-crop path must be the very one shown in imgHead.
        assertEquals(pickPhoto(info), ((BitmapDrawable) ((ImageView) info.findViewById(R.id.imgHead)).getDrawable()).getBitmap());
        click(info, R.id.tv_save);
        toastIs("资料修改成功！");
        // A fresh screen loads from the server, so these texts show the save reached it; the
        // address 3栋2单元501 was not edited and must survive.
        UserInformationActivity again = start(UserInformationActivity.class);
        waitFor(() -> screen(again).contains("老三"));
        for (String shown : new String[]{"laosan@mail.example", "女", "1990-05-06", "3栋2单元501"}) assertTrue(shown, screen(again).contains(shown));
    }

    /** The address editor (type 3) answers the back key with its save dialog, and saving returns the address typed. */
    @Test
    public void addressLeftByTheBackKeyIsSaved() {
        // Runs once with an existing address and once with a null name extra, so the editor must
        // also cope with no starting text.
        for (String shown : new String[]{"3栋2单元501", null}) {
            UpdateNameActivity address = start(UpdateNameActivity.class, new Intent(app(), UpdateNameActivity.class).putExtra("type", 3).putExtra("name", shown));
            type(address, R.id.et_area, "3栋2单元502");
            // Calls onKeyDown directly; the back key must bring up the save dialog, whose positive
            // button then saves.
            address.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            // The typed address comes back under "result" in the screen's result intent.
            assertEquals("3栋2单元502", shadowOf(address).getResultIntent().getStringExtra("result"));
        }
    }

    /** A crop app that answers without inline picture data, and an interrupted permission request, leave the screens as they were. */
    @Test
    public void photoAnswersWithoutAPictureOrAPermission() {
        login();
        UserInformationActivity info = start(UserInformationActivity.class);
        click(info, R.id.imgHead);
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "拍照");
        // Empty permission and result arrays model an interrupted request; the screen must answer
        // with its hcf_permission toast.
        info.onRequestPermissionsResult(shadowOf(info).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals(info.getString(R.string.hcf_permission), toast());
        grantPhotos();
        click(info, R.id.imgHead);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        cropWithoutPicture(info);
        // EditInformationActivity opens its photo menu as a dialog, and tv_sheet_second is its
        // album choice.
        EditInformationActivity edit = start(EditInformationActivity.class);
        click(edit, R.id.imgHead);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_sheet_second);
        cropWithoutPicture(edit);
    }

    @Test
    public void profileRefusesABadMail() {
        login();
        UserInformationActivity info = start(UserInformationActivity.class);
        // The editor passes any text back; the profile screen checks the mail format only when
        // saving.
        edit(info, R.id.tv_email, UpdateNameActivity.class, "not a mail");
        click(info, R.id.tv_save);
        toastIs("請輸入正確的郵箱");
    }

    @Test
    public void editShopAccountProfileFromUserCentre() {
        login();
        UserCenterlActivity center = start(UserCenterlActivity.class);
        // The user centre shows the phone with an MP: prefix once its data arrives.
        waitFor(() -> screen(center).contains("MP: " + OWNER_PHONE));
        click(center, R.id.ll_edit_information);
        EditInformationActivity edit = next(center, EditInformationActivity.class);
        waitFor(() -> screen(edit).contains("3栋2单元501"));
        // With the address emptied, saving is refused with its own toast.
        type(edit, R.id.tv_address, "");
        click(edit, R.id.tv_save);
        toastIs("请输入您的详细地址");
        type(edit, R.id.tv_nickName, "小张");
        type(edit, R.id.tv_address, "3栋2单元502");
        click(edit, R.id.tv_sex);
        // sheetTextText1 picks 男, checked after reopening.
        clickIn(ShadowDialog.getLatestDialog(), R.id.sheetTextText1);
        grantPhotos();
        click(edit, R.id.imgHead);
        tap(dialog(), "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app()).getNextStartedActivity().getAction());
        click(edit, R.id.imgHead);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_sheet_second);
        pickPhoto(edit);
        click(edit, R.id.tv_save);
        toastIs("保存成功");
        // The stub server stores the uploaded head image under this path in the owner's record.
        assertEquals("/upload/crop_photo.jpg", account().owners.get(OWNER_PHONE).getString("headimgurl"));
        EditInformationActivity again = start(EditInformationActivity.class);
        waitFor(() -> screen(again).contains("小张"));
        assertTrue(screen(again).contains("3栋2单元502") && screen(again).contains("男"));
    }

    @Test
    public void fontSizeIsKeptAndApplied() {
        MySettingActivity settings = settings();
        click(settings, R.id.ll_font_size);
        UpdateFontSizeActivity font = next(settings, UpdateFontSizeActivity.class);
        // The large choice is stored as the string 1.15 in preferences.
        click(font, R.id.ll_large);
        click(font, R.id.tv_save);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_ui_confirm);
        assertEquals("1.15", HCFPreference.getInstance().getFontSize(app()));
        // Confirming restarts the app, which shows up as a launcher-category intent.
        assertTrue(shadowOf(font).getNextStartedActivity().hasCategory(Intent.CATEGORY_LAUNCHER));
        MySettingActivity reopened = start(MySettingActivity.class);
        // A reopened screen applies the stored scale to its configuration, and the settings list
        // labels it 大.
        assertEquals(1.15f, reopened.getResources().getConfiguration().fontScale, 0.001);
        assertEquals("大", texts(reopened.findViewById(R.id.tv_fontSize)).get(0));
    }

    @Test
    public void fontSizeSavedUnchangedStays() {
        // With 1.3 preset and no size tapped, saving must keep 1.3.
        HCFPreference.getInstance().setFontSize(app(), "1.3");
        UpdateFontSizeActivity font = start(UpdateFontSizeActivity.class);
        click(font, R.id.tv_save);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_ui_confirm);
        assertEquals("1.3", HCFPreference.getInstance().getFontSize(app()));
    }

    /** A forced update keeps its prompt up; when the download ends, its button works again. */
    @Test
    public void forcedUpdatePromptFreesItsButtonWhenTheDownloadEnds() {
        // A force_update of 1 in the stub's version answer makes the update prompt appear after
        // login.
        account().version.put("force_update", 1);
        MainActivity main = login();
        waitFor(() -> find(dialog(), "立即更新") != null);
        TextView update = (TextView) find(dialog(), "立即更新");
        tap(dialog(), "立即更新");
        // The update button disables itself while the download runs.
        assertFalse(update.isEnabled());
        // The latest download is taken to have id request count minus 1, for example 0 after one
        // request; the completion broadcast must carry that id to re-enable the button.
        long id = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() - 1;
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        assertTrue(update.isEnabled());
        assertEquals("立即更新", update.getText().toString());
    }

    @Test
    public void settingsCacheUpdateCheckAndPolicyPages() throws Exception {
        java.io.File cache = app().getCacheDir();
        // A 4096-byte file gives the cache a size, which the settings screen shows as a number
        // with a unit, as the regex requires.
        java.nio.file.Files.write(new java.io.File(cache, "old.bin").toPath(), new byte[4096]);
        MySettingActivity settings = settings();
        assertTrue(texts(settings.findViewById(R.id.tv_cache)).get(0).matches("[0-9.]+[KMGB]+"));
        // A clear that leaves some cache, written while it runs, still ends and shows what is left.
        click(settings, R.id.ll_cache);
        waitFor(() -> !new java.io.File(cache, "old.bin").exists());
        // Recreates the directory in case the clear removed it, then writes a 2048-byte file while
        // the clear still runs; the screen must still finish with 清理完成 and show 2K.
        cache.mkdirs();
        java.nio.file.Files.write(new java.io.File(cache, "new.bin").toPath(), new byte[2048]);
        waitFor(() -> "清理完成".equals(toast()));
        assertEquals("2K", texts(settings.findViewById(R.id.tv_cache)).get(0));
        // With the seeded version data, tv_updata reads 3 and the update check offers v1.0.1;
        // setting version to 1 makes both report that there is no update.
        assertEquals("3", texts(settings.findViewById(R.id.tv_updata)).get(0));
        click(settings, R.id.ll_update);
        assertTrue(texts(dialog()).contains("发现新版本 v1.0.1"));
        account().version.put("version", 1);
        MySettingActivity latest = start(MySettingActivity.class);
        assertEquals("暂无更新", texts(latest.findViewById(R.id.tv_updata)).get(0));
        click(latest, R.id.ll_update);
        assertTrue(texts(dialog()).contains("當前已是最新版本"));
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.ll_privacy_policy);
        WebViewActivity page = next(setting, WebViewActivity.class);
        assertEquals("隐私政策", texts(page.findViewById(R.id.tv_title)).get(0));
        // The privacy page loads its fixed URL into the WebView.
        assertEquals("https://shop.example/privacy/", shadowOf((android.webkit.WebView) page.findViewById(R.id.about_webview)).getLastLoadedUrl());
        click(setting, R.id.ll_user_agreements);
        assertEquals("用户协议", texts(next(setting, WebViewActivity.class).findViewById(R.id.tv_title)).get(0));
    }

    @Test
    public void meTabShowsTheOwnerAndOpensEachEntry() {
        MainActivity main = login();
        click(main, R.id.main_activity_bar5);
        waitFor(() -> screen(main).contains("三哥 | 阳光花园"));
        // Each pair is a view on the me tab and the screen it must start; started() skips
        // permission intents so the component can be compared.
        Object[][] entries = {{R.id.ll_open_record, OpenRecordsActivity.class}, {R.id.ll_visit_record, VisitRecordActivity.class},
                {R.id.ll_help_record, HelpRecordActivity.class}, {R.id.ll_suggestion, FeedBackActivity.class},
                {R.id.ll_tel, FacilitatePeopleActivity.class}, {R.id.iv_news, NoticeListActivity.class},
                {R.id.iv_setting, MySettingActivity.class}, {R.id.ll_info, UserInformationActivity.class},
                {R.id.ll_secrets, WebViewActivity.class}, {R.id.ll_about_app, WebViewActivity.class}};
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), started().getComponent().getClassName());
        }
        UserCenterlActivity center = start(UserCenterlActivity.class);
        // User-centre entries are matched by the end of the class name, so only the simple name is
        // listed.
        Object[][] menu = {{R.id.tv_comment, "MyCommentActivity"}, {R.id.tv_near_shop, "MyOrdeMealsActivity"},
                {R.id.tv_yhj, "CouponActivity"}, {R.id.tv_suggestion, "SuggestionActivity"}, {R.id.tv_gh, "HarborProductActivity"},
                {R.id.tv_moving_service, "MoveServiceActivity"}, {R.id.tv_repair, "HomeRepairActivity"},
                {R.id.imgHead, "EditInformationActivity"}};
        for (Object[] entry : menu) {
            click(center, (Integer) entry[0]);
            assertTrue((String) entry[1], started().getComponent().getClassName().endsWith("." + entry[1]));
        }
        // CALL_PHONE is granted first, so the customer-service entry places the call without a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(center, R.id.tv_customer);
        assertEquals(Intent.ACTION_CALL, shadowOf(app()).getNextStartedActivity().getAction());
        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void weChatSignInAnswerKeepsTheScreenAndAFailureClosesIt() {
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // An OK answer with a code keeps the sign-in screen open; a send failure on the same
        // response object closes it.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        entry.onResp(resp);
        assertFalse(entry.isFinishing());
        resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginChecksEmptyFieldsAndAnInactiveOwner() {
        LoginActivity login = start(LoginActivity.class);
        // An empty phone and then an empty password are refused in that order, each with its own
        // toast.
        click(login, R.id.ll_login);
        toastIs("請輸入手機號碼");
        type(login, R.id.et_phone, "13900000000");
        click(login, R.id.ll_login);
        toastIs("請輸入密碼");
        type(login, R.id.et_password, "654321");
        click(login, R.id.ll_login);
        // The server treats 13900000000 as not activated, so this try gets both a toast and a
        // pending-review dialog, and the owner stays logged out.
        toastIs("該用戶未激活,請聯系物業管理處！");
        assertTrue(texts(dialog()).contains("账号审核中，请耐心等待！"));
        assertFalse(HCFPreference.getInstance().getIsLogin(app()));
    }
}
