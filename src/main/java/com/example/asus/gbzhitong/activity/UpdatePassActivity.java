/*
 * Lets a signed-in user change their password. Three password fields each have an eye icon that
 * switches the field between masked and plain text. The save button requires the new password and
 * its repeat to be filled in and equal before calling submite. submite posts stored login values
 * and the two new-password fields through GetNet and reads the JSON reply as a Jieguo status.
 * Status 1 clears the stored token, marks the user logged out and sends them to LoginActivity; the
 * other handled statuses only show a toast.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.Jieguo;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class UpdatePassActivity extends BaseActivity
{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;

    /**
     * Copies of the two new-password fields, refreshed on each save click and used only for the
     * checks there; submite reads the EditTexts again.
     */
    private String passsword;
    private String surePasssword;
    @BindView(R.id.eyes_look)
    ImageView eyesLook;
    @BindView(R.id.eyes_look1)
    ImageView eyesLook1;
    @BindView(R.id.eyes_look2)
    ImageView eyesLook2;

    /**
     * Each flag is true while its field is masked, so the next tap on its eye reveals it.
     * eyes_look belongs to the old-password field, eyes_look1 to the new password and eyes_look2
     * to the repeat.
     */
    private Boolean showPassword = true;//图片显示隐藏。
    private Boolean showPassword1 = true;
    private Boolean showPassword2 = true;


    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound above, or binding in BaseActivity fails for that
        // view.
        return R.layout.activity_set_pass;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.back, R.id.tv_save, R.id.eyes_look, R.id.eyes_look1, R.id.eyes_look2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The checks run in order and stop at the first failure: empty new password, then
            // empty repeat, then mismatch. For example "abc" and "abd" pass both empty checks,
            // stop at the mismatch, and send no request.
            case R.id.tv_save:
                passsword = etPassword.getText().toString();
                surePasssword = etPassword2.getText().toString();
                if (TextUtils.isEmpty(passsword)) {
                    ToastUtils.showToast(this, "請輸入您的新密碼");
                    return;
                }
                if (TextUtils.isEmpty(surePasssword)) {
                    ToastUtils.showToast(this, "請重新輸入您的新密碼");
                    return;
                }
                // equals is an exact, case-sensitive comparison with no trimming, so "abc " and
                // "abc" count as different.
                if (!passsword.equals(surePasssword)) {
                    ToastUtils.showToast(this, "两次密码输入不一致");
                    return;
                }
                submite();


                break;


            case R.id.eyes_look:
                if (showPassword) {
                    eyesLook.setImageDrawable(getResources().getDrawable(R.drawable.eyes_open));
                    // HideReturnsTransformationMethod shows the characters as plain text. Changing
                    // the transformation resets the cursor, so the next line moves it back to the
                    // end of the text.
                    etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                    // The flag flips only after the field has changed, so the next tap takes the
                    // other branch and masks the field again.
                    showPassword = !showPassword;
                } else {
                    eyesLook.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_close));
                    etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                    showPassword = !showPassword;
                }

                break;
            case R.id.eyes_look1:
                if (showPassword1) {
                    eyesLook1.setImageDrawable(getResources().getDrawable(R.drawable.eyes_open));
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword1 = !showPassword1;
                } else {
                    eyesLook1.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_close));
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword1 = !showPassword1;

                }

                break;
            case R.id.eyes_look2:
                if (showPassword2) {
                    eyesLook2.setImageDrawable(getResources().getDrawable(R.drawable.eyes_open));
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword2.setSelection(etPassword2.getText().toString().length());
                    showPassword2 = !showPassword2;
                } else {
                    eyesLook2.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_close));
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword2.setSelection(etPassword2.getText().toString().length());
                    showPassword2 = !showPassword2;
                }
                break;

        }
    }


    /**
     * Sends the change asynchronously: this method returns at once, and the outcome is handled
     * only in the listener callbacks below.
     */
    private void submite() {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        // shenfen is the MD5 hash of a fixed string. usertoke and owner come from values
        // HCFPreference stored at login, so this screen assumes a logged-in user.
        params.put("shenfen", MD5Util.getMd5Value("10000000000"));
        params.put("usertoke", HCFPreference.getInstance().getToken2(this));
        params.put("owner",HCFPreference.getInstance().getOwner(this));
        // Both new-password fields are sent as typed; onViewClicked has already checked that they
        // are equal.
        params.put("owner_mm",etPassword.getText().toString());
        params.put("owner_mm2",etPassword2.getText().toString());
        params.put("action","up");

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response) {
                Log.i("修改密码成功", response);
                Gson gson = new Gson();
                // The reply is expected to wrap a status inside a jieguo object. The if chain maps
                // statuses 1, 2, 3, 10 and 0 to messages, and any other status, such as 5, shows
                // nothing and leaves the screen open.
                Jieguo jieguo = gson.fromJson(response, Jieguo.class);
                if(jieguo.getJieguo().getStatus()==1){
                    ToastUtils.showToast(UpdatePassActivity.this,"密碼已修改，請重新登錄！");
                    // Setting the token to a single space and the login flag to false forces a
                    // fresh login. finish removes this screen, so pressing back from the login
                    // page does not return here.
                    HCFPreference.getInstance().setToken(UpdatePassActivity.this," ");
                    HCFPreference.getInstance().setIsLogin(UpdatePassActivity.this,false);
                    startActivity(new Intent(UpdatePassActivity.this, LoginActivity.class));
                    finish();

                } else
                    if(jieguo.getJieguo().getStatus()==2){
                        ToastUtils.showToast(UpdatePassActivity.this,"手機號碼或密碼不正確！");

                } else
                    if(jieguo.getJieguo().getStatus()==3){
                        ToastUtils.showToast(UpdatePassActivity.this,"不明身份！");

                }else
                    if(jieguo.getJieguo().getStatus()==10){
                        ToastUtils.showToast(UpdatePassActivity.this,"10秒只能請求壹次!");

                }else
                    if(jieguo.getJieguo().getStatus()==0){
                        ToastUtils.showToast(UpdatePassActivity.this,"操作有誤!!");
                }



            }

            @Override
            public void parseErrorData(String errorData) {
                // Any request failure reports the same generic network-error string, whatever
                // errorData holds.
                ToastUtils.showToast(UpdatePassActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptusermmup.php", params);
    }


}
