/*
 * Runs the login screen. If a stored login flag is set it goes straight to MainActivity; otherwise
 * it takes a phone and password and logs in over two chained network calls. The first call sends
 * the MD5-hashed password. Its reply either carries a failure status, shown as a toast or dialog,
 * or a login block whose user token is passed to the second call. When the second call succeeds,
 * values from both replies are saved in HCFPreference, a profile fetch is started and MainActivity
 * opens. The back key is consumed so the screen cannot be left without logging in.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.MainActivity;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CodeData;
import com.example.asus.gbzhitong.bean.LoginData;
import com.example.asus.gbzhitong.bean.LoginError;
import com.example.asus.gbzhitong.bean.User;
import com.example.asus.gbzhitong.bean.login;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.CheckCodeCommentDialog;
import com.example.asus.gbzhitong.dialog.TipCommentDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.eyes_look)
    ImageView eyesLook;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Both are read from the input fields when the login button is clicked, then reused by the
     * asynchronous callbacks in login, toLogin and saveUserInfo.
     */
    String phone, password;
    /**
     * True means the password is masked and the next eye tap will reveal it, which matches the
     * masking applied in initView.
     */
    private Boolean showPassword = true;
    /**
     * Reply of the second login call; saveUserInfo reads its token, so it must be set before that
     * runs.
     */
    login data;
    /**
     * Reply of the first login call; it supplies the user token and owner that saveUserInfo and
     * getUserInfo depend on.
     */
    LoginData entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Starts the field masked so the display agrees with showPassword being true.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // A stored login skips this screen; finish keeps LoginActivity out of the back stack. The
        // dialogs below are still created because execution continues past finish.
        if (HCFPreference.getInstance().getIsLogin(this)) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
        checkCodeCommentDialog = new CheckCodeCommentDialog(this);
        tipCommentDialog = new TipCommentDialog(this);
    }

     /**
      * One instance of each dialog is built in initView and reused every time showDialog or
      * showDialog2 runs.
      */
     CheckCodeCommentDialog checkCodeCommentDialog;
    TipCommentDialog tipCommentDialog;
    /**
     * Sends a code request and shows the server's message. A reply code of 200 adds a second,
     * success toast.
     */
    private void sendCode() {
        GetNet net=new GetNet(this);
        HashMap<String,String> map=new HashMap<>();
        map.put("phone","");
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功" , json);
                 CodeData data =new Gson().fromJson(json, CodeData.class);
                ToastUtils.showToast(LoginActivity.this,data.getMsg());
                if(data.getCode()==200){
                    ToastUtils.showToast(LoginActivity.this,"发送成功");
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(LoginActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=send",map);
    }
    /**
     * Only the forget and register cases set intent. The eye and login cases do their work inline,
     * so a null intent starts nothing.
     */
    @OnClick({R.id.eyes_look, R.id.tv_forget, R.id.ll_login, R.id.tv_register})
    public void onViewClicked(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.eyes_look:

                // Each tap swaps the transformation and flips the flag. setSelection moves the
                // cursor back to the end of the text after the swap.
                if (showPassword) {
                    eyesLook.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_open));
                    //密碼顯示
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword = !showPassword;
                } else {
                    eyesLook.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_close));
                    //密碼隱藏
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;
            case R.id.tv_forget:
                intent = new Intent(this, SettPasswordActivity.class);
                break;
            case R.id.ll_login:
                // The phone is checked before the password. Either empty value returns early, so
                // neither login nor the intent launch below runs.
                phone=etPhone.getText().toString();
                password=etPassword.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "請輸入手機號碼");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "請輸入密碼");
                    return;
                }
                login();
                break;
            case R.id.tv_register:
                intent = new Intent(this, RegisteredActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * First login step. The user id is the raw phone and pwdapp is the MD5 of the typed password;
     * shenfen is the MD5 of a fixed literal.
     */
    private void login(){
        GetNet net=new GetNet(this);
        HashMap<String,String> map=new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13800138000"));
        map.put("userid",phone);
        map.put("pwdapp",MD5Util.getMd5Value(password));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String json) {
                Logger.e("密码"+ MD5Util.getMd5Value("111111")+"shenfen"+MD5Util.getMd5Value("138001380000"));
                Logger.e("成功"+json);
                Log.i("成功" , json);
                Gson gson = new Gson();
                // Every reply is parsed as LoginError first, and a non-null index_putinet marks it
                // as a failure. Status 0 means incomplete input and 2 opens the credentials
                // dialog. Statuses 1 and 3 show a toast plus the tip dialog, and any other status
                // shows the repeat-request toast.
                LoginError error = gson.fromJson(json, LoginError.class);
                if(error!=null&&error.getIndex_putinet()!=null) {
                    if(error.getIndex_putinet().getStatus()==0){
                        ToastUtils.showToast(LoginActivity.this, "輸入不完整,請重新輸入!");
                    }else if(error.getIndex_putinet().getStatus()==1){
                        ToastUtils.showToast(LoginActivity.this, "該用戶未激活,請聯系物業管理處！");
                        showDialog2();
                    }else if(error.getIndex_putinet().getStatus()==2){
                        showDialog();
                    }else if(error.getIndex_putinet().getStatus()==3){
                        ToastUtils.showToast(LoginActivity.this, "不明身份!");
                        showDialog2();
                    }else{
                        ToastUtils.showToast(LoginActivity.this, "請不要重複操作，每10秒只能提交壹次登錄請求!");
                    }


                }else {
                    // With no failure block the reply is parsed as LoginData. It is kept in entity
                    // for saveUserInfo, and its usertoke starts the second step.
                    entity = gson.fromJson(json, LoginData.class);
                    if (entity != null) {
                        //保存信息 获取token login_puti
                        toLogin(entity.getLogin_puti().getUsertoke());
                    }
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(LoginActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://203.0.113.36/putinetjson/pthome.php",map);
    }

    /**
     * Second login step: it sends the phone together with the token t from the first reply.
     */
    private void toLogin(String t){
        GetNet net=new GetNet(this);
        HashMap<String,String> map=new HashMap<>();
        map.put("mobile",phone);
        map.put("user_token",t);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String json) {
                Logger.e("成功"+json);
                Gson gson = new Gson();
                data = gson.fromJson(json, login.class);
                if (data != null) {
                    if(data.getCode()==200){
                        //保存信息
                        saveUserInfo();
                        getUserInfo();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }else{
                        // Any code other than 200 shows the server's own message and leaves the
                        // user on this screen.
                        ToastUtils.showToast(LoginActivity.this, data.getMsg());
                    }

                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(LoginActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api.php?rec=login",map);
    }

    /**
     * Needs both data and entity to be non-null. Setting isLogin to true is what makes initView
     * skip this screen on later launches.
     */
    private void saveUserInfo(){
        HCFPreference.getInstance().setUserNumber(this, phone);
        HCFPreference.getInstance().setIsLogin(this,true);
        HCFPreference.getInstance().setToken(this,data.getToken());//原token
        HCFPreference.getInstance().setToken2(this,entity.getLogin_puti().getUsertoke());
        HCFPreference.getInstance().setOwner(this,entity.getLogin_puti().getOwner());
    }
    /**
     * Credentials-error dialog. clickSure clears both fields before dismissing, while
     * clickPositive only dismisses.
     */
    private void showDialog() {
        checkCodeCommentDialog.createDialog(new CheckCodeCommentDialog.ISure() {
            @Override
            public void clickSure() {
                etPhone.setText("");
                etPassword.setText("");
                if (checkCodeCommentDialog != null && checkCodeCommentDialog.isShowing()) {
                    checkCodeCommentDialog.dismiss();
                }
            }

            @Override
            public void clickPositive() {
                if (checkCodeCommentDialog != null && checkCodeCommentDialog.isShowing()) {
                    checkCodeCommentDialog.dismiss();
                }
            }
        }, "友情提示", "賬號或密碼錯誤，請重新輸入", "重新輸入");

        // Because tapping outside does not cancel the dialog, only its buttons close it.
        checkCodeCommentDialog.setCanceledOnTouchOutside(false);
        checkCodeCommentDialog.show();

    }
    /**
     * Tip dialog whose two buttons both just dismiss it.
     */
    private void showDialog2() {
        tipCommentDialog.createDialog(new TipCommentDialog.ISure() {
            @Override
            public void clickSure() {
                if (tipCommentDialog != null && tipCommentDialog.isShowing()) {
                    tipCommentDialog.dismiss();
                }
            }

            @Override
            public void clickPositive() {
                if (tipCommentDialog != null && tipCommentDialog.isShowing()) {
                    tipCommentDialog.dismiss();
                }
            }
        }, "账号审核中，请耐心等待！", "确认");

        tipCommentDialog.setCanceledOnTouchOutside(false);
        tipCommentDialog.show();
    }
    /**
     * Returning true consumes the back key here and in onKeyUp. Default back handling never sees
     * either half of the press, so the activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showToast(this,"請先登錄");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showToast(this,"請先登錄");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Fetches the profile with the token2 and owner saved by saveUserInfo, so it is only useful
     * after that call.
     */
    private void getUserInfo() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();

        map.put("shenfen", MD5Util.getMd5Value("13800138000"));

        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("获取个人资料成功", json);
                User entity = new Gson().fromJson(json  , User.class);
                if(entity!=null&&entity.getUsernamexx()!=null&&entity.getUsernamexx()!=null){
                    // Both names go into the same userId key, so a non-empty bieming overwrites
                    // owner_name. For example, owner_name "A" with bieming "B" stores "B", and an
                    // empty bieming keeps "A".
                    if(!TextUtils.isEmpty(entity.getUsernamexx().getOwner_name())){
                        HCFPreference.getInstance().setUserId(getActivity(),entity.getUsernamexx().getOwner_name());
                    }
                    if(!TextUtils.isEmpty(entity.getUsernamexx().getBieming())){
                        HCFPreference.getInstance().setUserId(getActivity(),entity.getUsernamexx().getBieming());
                    }
                    // These three values are stored without an emptiness check, unlike the name
                    // fields above.
                    HCFPreference.getInstance().setWUYENAME(getActivity(),entity.getUsernamexx().getWuyename());
                    HCFPreference.getInstance().setWUYEADDRESS(getActivity(),entity.getUsernamexx().getOwner_address());
                    HCFPreference.getInstance().setUSERHEAD(getActivity(),entity.getUsernamexx().getOwner_img());
                 }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        // Unlike the other requests, which use getRequestJsonData, this one goes through
        // postRequestJsonDataByToken.
        net.postRequestJsonDataByToken("https://203.0.113.36/putinetjson/pt_user_xx.php",map);
    }
}
