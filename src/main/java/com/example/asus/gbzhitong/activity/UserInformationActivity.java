/*
 * Loads the signed-in user's profile from a server into text views and lets the user edit it.
 * Nickname, email and address are edited in a sub-activity, birthday in a date picker and sex in a
 * choice dialog. The head picture comes from the camera or gallery and is then cropped. Every
 * sub-activity answer comes back through onActivityResult, which routes by request code. Photo
 * access first asks for storage permission and then for camera/photo permission through the shared
 * dispatcher field. Saving checks the email and then posts every shown field back to the server.
 */
package com.example.asus.gbzhitong.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.Jieguo;
import com.example.asus.gbzhitong.bean.User;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.ChoseDialog;
import com.example.asus.gbzhitong.dialog.MyBottomSheetDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.AbstractPermissionImp;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.PermissionDispatcher;
import com.example.asus.gbzhitong.util.PhotoUtils;
import com.example.asus.gbzhitong.util.RegUtils;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

public class UserInformationActivity extends BaseActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_haveBind)
    TextView tvHaveBind;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * Created once in initView; sexDialog reuses this instance, so a tv_sex click before initView
     * has run would have no dialog to show.
     */
    private ChoseDialog myDialog;
    /**
     * Replaced on every getExternalPermission call and then re-pointed by getCamera, so
     * onRequestPermissionsResult always forwards to whichever permission step asked last.
     */
    private PermissionDispatcher dispatcher;
    /**
     * Holds the last "result" extra seen in any returned intent; if a later intent has no extras,
     * the previous value is kept and used by the first switch in onActivityResult.
     */
    String result;
    DatePickerDialog datePicker;
    private String phone;
    private String address;
    private PopupWindow pop;
    /**
     * Filled by showResizeImage with the Base64 PNG text of the cropped gallery picture.
     */
    private String headUrl;
    private String province, city, district;
    private static final int CAMERA_REQUEST_CODE = 1;  //相机的一个标记
    /**
     * Set by openCamera to where the camera writes its picture; read again when the camera
     * returns, as the source for cropping.
     */
    private Uri imageUri;
    /**
     * Set when the camera returns and read when request code 2 returns, so the crop result is
     * always loaded from fileCropUri.
     */
    private Uri cropImageUri;
    /**
     * Both files sit at fixed paths in the external storage root, so each new photo or crop
     * overwrites the previous one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg"); //创建文件来保存图片
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");//裁剪后的文件
    /**
     * Derived from CAMERA_REQUEST_CODE = 1: camera 1 + 160 = 161, album 1 + 159 = 160, gallery
     * crop 1 + 161 = 162. None of these collide with 100–103 or with the 2 used for the camera
     * crop.
     */
    private static final int CODE_CAMERA_REQUEST = CAMERA_REQUEST_CODE + 160;  //拍照的一个标记
    private static final int CODE_PHOTOALBUM_REQUEST = CAMERA_REQUEST_CODE + 159;
    private static final int CODE_RESULT_REQUEST = CAMERA_REQUEST_CODE + 161;
    FileInputStream fis = null;
    private int themeId = R.style.picture_default_style;

    /**
     * Starts the profile request, builds the birthday picker, then creates the sex dialog; the
     * click handlers depend on the last two existing.
     */
    @Override
    protected void initView() {

        getUserInfo();
        initData();

        myDialog = new ChoseDialog(UserInformationActivity.this);


    }

    /**
     * Offers the same two choices as showPop, passing 0 for camera and 1 for album into the
     * permission chain.
     */
    private void ImgDialog() {
        new MyBottomSheetDialog(this).build()
                .setFirstItem("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getExternalPermission(0);
                    }
                })
                .setSecondItem("從手機相冊選擇", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getExternalPermission(1);
                    }
                })
                .show();
    }
    /**
     * Only proceeds when external storage is mounted, since the picture is written to fileUri
     * there; otherwise it shows a toast and logs.
     */
    private void openCamera() {
        if (isSdcardExisting()) {  //判断SD卡是否存在
            imageUri = Uri.fromFile(fileUri);  //这是得到照片存储的位置
            //判断系统版本是否为android7.0以上
            if (Build.VERSION.SDK_INT >= 24) { //android 7.0 需要使用FileProvider
                imageUri = FileProvider.getUriForFile(this, "com.example.asus.gbzhitong.fileprovider", fileUri);
            }
            //跳转相机
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {  //SD卡不存在
            Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();  //给出提示
            Log.e("asd", "设备没有SD卡");
        }
    }

    //也就是在你点击相机或者相册后，要么成功拍照或得到图片，要么因为某原因失败了，这里就是判断成功了没
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The extra is read before the cancel check, so even a cancelled editor can replace the
        // stored result string.
        if (data != null && data.getExtras() != null) {
            result = data.getExtras().getString("result");
        }
        // A cancelled result returns at once, so no field or picture changes and the superclass
        // handler is not reached.
        if (resultCode == RESULT_CANCELED) { //如果RESULT_CANCELED = 0返回
            return;
        } else {

            // Text results from UpdateNameActivity; 100, 101 and 102 match the request codes
            // chosen in onViewClicked for nickname, email and address.
            switch (requestCode) {
                case 100:
                    //昵称
                    tvNickName.setText("" + result);
                    break;
                case 101:
                    //邮箱
                    tvEmail.setText("" + result);
                    break;
                case 102:
                    //地址
                    tvAddress.setText("" + result);
                    break;

                // Shows the returned string in the birthday field and also stores it through
                // setUserCard, as the date picker does.
                case 103:
                    //生日
                    tvIdCard.setText("" + result);
                    HCFPreference.getInstance().setUserCard(UserInformationActivity.this, result);
                    break;

            }
            // Picture results; this switch runs after the text switch, but the two use disjoint
            // codes, so at most one branch across both switches acts.
            switch (requestCode) {
                case CODE_PHOTOALBUM_REQUEST:  //相册
                    // A gallery result with a null intent throws here and is swallowed, leaving
                    // the head picture unchanged.
                    try {
                        resizeImage(data.getData());
                    } catch (NullPointerException e) {
                    }
                    break;
                case CODE_CAMERA_REQUEST:  //拍照
                    // The camera picture in imageUri is cropped into fileCropUri, square 1:1, at
                    // 480 by 480, with request code 2 so the answer lands in the next case.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    Logger.e(fileCropUri + "图片路径");
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480, 2);
                    break;
                case 2:  //收到裁切的结果
                    // Decodes the cropped file back from cropImageUri; a null bitmap leaves the
                    // current head image showing.
                    Bitmap bit = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    Logger.e(cropImageUri + "图片路径");
                    if (bit != null) {
                        imgHead.setImageBitmap(bit);
                    }

                    break;
                // The gallery crop started by resizeImage returns its bitmap inside the intent
                // instead of a file.
                case CODE_RESULT_REQUEST:

                    if (data != null) {
                        showResizeImage(data);
                        Logger.e(data + "相册data");
                    }

                    break;
            }

        }
        // Called only for non-cancelled results, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪截图
     *
     * @param picUri
     */
    public void resizeImage(Uri picUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(picUri, "image/*");
        //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * 展示截图的数据
     *
     * @param picdata
     */
    public void showResizeImage(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            if (bitmap == null) {
                return;
            }
            imgHead.setImageBitmap(bitmap);
            saveBitmapFile(bitmap);
            //将bitmap  转换为String
            headUrl = convertIconToString(bitmap);
        }
    }

    /**
     * 将bitmap保存为现在的文件
     *
     * @param bitmap
     */
    public void saveBitmapFile(Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(fileCropUri));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将bitmap  转换为String
     */
    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组

        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }

    /**
     * Second permission step: swaps the dispatcher's callback for the camera/photo permission and
     * checks again. When granted, act 0 opens the camera and 1 opens the gallery; any other value
     * does nothing.
     */
    private void getCamera(final int act) {
        dispatcher.setPermissionInterface(new AbstractPermissionImp.CameraAndPhotoPermission() {

            @Override
            public void onHasPermissions() {

                switch (act) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        selectPhoto();
                        break;
                }


            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(UserInformationActivity.this, getResources().getString(com.example.asus.gbzhitong.R.string.hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                ToastUtils.showToast(UserInformationActivity.this, getResources().getString(com.example.asus.gbzhitong.R.string.mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }

    /**
     * Entry point of the permission chain: builds a fresh dispatcher for storage permission and,
     * only once that is granted, moves on to getCamera with the same act value.
     */
    private void getExternalPermission(final int act) {
        dispatcher = new PermissionDispatcher(UserInformationActivity.this, new AbstractPermissionImp.ExternalStoragePermission() {
            @Override
            public void onHasPermissions() {
                getCamera(act);
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(UserInformationActivity.this, getResources().getString(com.example.asus.gbzhitong.R.string.hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                ToastUtils.showToast(UserInformationActivity.this, getResources().getString(com.example.asus.gbzhitong.R.string.mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }

    /**
     * Hands the grant results to the current dispatcher; the null check covers results arriving
     * before any photo action created one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (dispatcher != null) {
            dispatcher.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_information;
    }


    /**
     * 挑选照片！
     */
    private void selectPhoto() {
        // Opens an image picker on the shared media store; the pick returns under code 160.
        // Nothing is shown when storage is not mounted.
        if (isSdcardExisting()) {

            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, CODE_PHOTOALBUM_REQUEST);
        }
    }

    /**
     * 判断sd卡是否被挂载
     */

    public boolean isSdcardExisting() {
        // Only MEDIA_MOUNTED counts; a read-only or removed card returns false.
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Either option closes the dialog and writes the chosen string into tvSex; the positive button
     * only closes it. Text changes only if the dialog is still showing when tapped.
     */
    private void sexDialog() {

        myDialog.createDialog(new ChoseDialog.ISure() {
            @Override
            public void clickOpten1(String s) {

                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    tvSex.setText(s);
                }


            }

            @Override
            public void clickOpten2(String s) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    tvSex.setText(s);
                }

            }

            @Override
            public void clickPositive() {

                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }


            }

        });
        myDialog.show();
        // A tap outside the dialog cancels it and leaves tvSex unchanged.
        myDialog.setCanceledOnTouchOutside(true);


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Posts every shown field with action "up", so any placeholder text still on screen is sent as
     * typed. Status 1 saves the nickname through setUserId, returns RESULT_OK with an empty intent
     * and closes the screen. Statuses 2, 3, 10, 0, 101 and 102 each show a message, and any other
     * status is ignored.
     */
    private void update() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        // Hash of a fixed constant, sent the same way by getUserInfo.
        map.put("shenfen", MD5Util.getMd5Value("10000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));

        map.put("bieming", tvNickName.getText().toString());
        map.put("owner_address", tvAddress.getText().toString());
        map.put("owner_sex", tvSex.getText().toString());
        map.put("owner_mail", tvEmail.getText().toString());
        // The birthday travels from tvIdCard, the view that shows it on this screen.
        map.put("owner_birthday", tvIdCard.getText().toString());

        map.put("action", "up");
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Logger.e("提交成功", result);
                Gson gson = new Gson();
                // The status is read from the nested object returned by getJieguo for each branch
                // below.
                Jieguo jieguo = gson.fromJson(result, Jieguo.class);
                //保存用户信息

                if (jieguo.getJieguo().getStatus() == 1) {
                    ToastUtils.showToast(UserInformationActivity.this, "资料修改成功！");
                    HCFPreference.getInstance().setUserId(getActivity(), tvNickName.getText().toString());
                    // The caller receives only the result code; the intent carries no data.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else if (jieguo.getJieguo().getStatus() == 2) {
                    ToastUtils.showToast(UserInformationActivity.this, "手機號碼或密碼不正確！");

                } else if (jieguo.getJieguo().getStatus() == 3) {
                    ToastUtils.showToast(UserInformationActivity.this, "不明身份！");
                } else if (jieguo.getJieguo().getStatus() == 10) {
                    ToastUtils.showToast(UserInformationActivity.this, "10秒只能請求壹次!");
                } else if (jieguo.getJieguo().getStatus() == 0) {
                    ToastUtils.showToast(UserInformationActivity.this, "操作有誤!!");
                } else if (jieguo.getJieguo().getStatus() == 101) {
                    ToastUtils.showToast(UserInformationActivity.this, "沒有帶action!");
                } else if (jieguo.getJieguo().getStatus() == 102) {
                    ToastUtils.showToast(UserInformationActivity.this, "假身份证!");
                }

            }

            @Override
            public void parseErrorData(String error) {
                // A network failure leaves the screen open with the user's edits intact.
                ToastUtils.showToast(UserInformationActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.postRequestJsonDataByToken("https://203.0.113.10/putinetjson/ptuserupdatahk.php", map);
    }

    /**
     * Requests the profile with hk set to 1 and fills the views from the parsed User. Empty values
     * leave the layout's placeholder text in place. The head image loads through Glide, using
     * user_head both while loading and on error.
     */
    private void getUserInfo() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("10000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(this));
        map.put("owner", HCFPreference.getInstance().getOwner(this));
        map.put("hk", "1");
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("获取个人信息成功", result);
                //保存用户信息
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                // Gson maps the reply onto User; the profile fields are read from the object
                // returned by getUsernamexx.
                User user = gson.fromJson(result, User.class);
                // Without a profile object nothing on screen or in preferences changes.
                if (user != null && user.getUsernamexx() != null) {
                    Glide.with(UserInformationActivity.this).load(user.getUsernamexx().getOwner_img()).apply(new RequestOptions().placeholder(R.drawable.user_head).error(R.drawable.user_head)).into(imgHead);
                    if (!TextUtils.isEmpty(user.getUsernamexx().getOwner_name())) {
                        tvName.setText(user.getUsernamexx().getOwner_name());
                    }
                    if (!TextUtils.isEmpty(user.getUsernamexx().getBieming())) {
                        tvNickName.setText(user.getUsernamexx().getBieming());
                    }
                    if (!TextUtils.isEmpty(user.getUsernamexx().getOwner_birthday())) {
                        tvIdCard.setText(user.getUsernamexx().getOwner_birthday());
                    }
                    if (!TextUtils.isEmpty(user.getUsernamexx().getOwner_sex())) {
                        tvSex.setText(user.getUsernamexx().getOwner_sex());
                    }
                    if (!TextUtils.isEmpty(user.getUsernamexx().getOwner_email())) {
                        tvEmail.setText(user.getUsernamexx().getOwner_email());
                    }
                    if (!TextUtils.isEmpty(user.getUsernamexx().getOwner_address())) {
                        tvAddress.setText(user.getUsernamexx().getOwner_address());
                    }
                    if (!TextUtils.isEmpty(user.getUsernamexx().getOwner_phone())) {
                        tvHaveBind.setText(user.getUsernamexx().getOwner_phone());
                    }
                    if (!TextUtils.isEmpty(user.getUsernamexx().getWuyename())) {
                        tvArea.setText(user.getUsernamexx().getWuyename());
                    }
                    // These three preference writes run whenever the profile object exists, even
                    // when the values are empty.
                    HCFPreference.getInstance().setWUYENAME(getActivity(), user.getUsernamexx().getWuyename());
                    HCFPreference.getInstance().setWUYEADDRESS(getActivity(), user.getUsernamexx().getOwner_address());
                    HCFPreference.getInstance().setUSERHEAD(UserInformationActivity.this, user.getUsernamexx().getOwner_img());
                }

            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(UserInformationActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/pt_user_xx.php", map);
    }

    /**
     * Creates the birthday picker once, opened at the current date; it is shown each time tvIdCard
     * is tapped.
     */
    private void initData() {

        datePicker = new DatePickerDialog(this, R.style.dialog_date,
                new DatePickerDialog.OnDateSetListener() {
                    // The month arrives zero-based and both parts are padded to two digits. For
                    // example, monthOfYear 2 and day 5 give 3, padded to "03", and "05";
                    // monthOfYear 9 gives "10". A pick of 2001, month 2, day 5 shows 2001-03-05.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        //此处得到选择的时间，可以进行你想要的操作

                        String month = monthOfYear > 8 ? monthOfYear + 1 + "" : "0" + (monthOfYear + 1);
                        String day = dayOfMonth > 9 ? dayOfMonth + "" : "0" + dayOfMonth;

                        tvIdCard.setText(year + "-" + month + "-" + day);
                        // The birthday is stored at pick time, before the user saves.
                        HCFPreference.getInstance().setUserCard(UserInformationActivity.this, tvIdCard.getText().toString());
                    }
                }
                //默认日期为今天
                , Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

    }

    /**
     * One handler for all clickable views; the three editor cases pass a type of 1, 2 or 3 and
     * wait for the matching result code.
     */
    @OnClick({R.id.imgHead, R.id.tv_idCard, R.id.tv_save, R.id.tv_sex, R.id.back, R.id.tv_nickName, R.id.tv_email, R.id.tv_address})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.imgHead:
                showPop();
                break;
            case R.id.tv_idCard:
                datePicker.show();
                break;
            case R.id.tv_save:
                // Saving is blocked only by an invalid email; other fields are sent unchecked.
                phone = tvHaveBind.getText().toString();
                address = tvAddress.getText().toString();
                if (!RegUtils.isEmail(tvEmail.getText().toString())) {
                    ToastUtils.showToast(this, "請輸入正確的郵箱");
                    return;
                }

                update();
                break;
            case R.id.tv_sex:
                sexDialog();
                break;
            case R.id.tv_nickName:
                intent = new Intent(UserInformationActivity.this, UpdateNameActivity.class);
                // The current nickname is passed for editing unless the view still shows its
                // placeholder text.
                if (!tvNickName.getText().toString().equals("點擊設置昵稱")) {
                    intent.putExtra("name", tvNickName.getText().toString());
                }
                intent.putExtra("type", 1);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_email:
                // The email editor opens without the current value.
                intent = new Intent(UserInformationActivity.this, UpdateNameActivity.class);

                intent.putExtra("type", 2);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_address:
                intent = new Intent(UserInformationActivity.this, UpdateNameActivity.class);
                // As with the nickname, the placeholder address is not passed as an initial value.
                if (!tvAddress.getText().toString().equals("請填寫您的詳細地址")) {
                    intent.putExtra("name", tvAddress.getText().toString());
                }

                intent.putExtra("type", 3);
                startActivityForResult(intent, 102);
                break;
        }
    }

    /**
     * 点击编辑更换头像后弹出的popupWindow
     */
    private void showPop() {

        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));//要为popWindow设置一个背景才有效

        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //设置popupWindow显示的时候，外部地方变暗
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams params = getWindow().getAttributes();
                //当popupWindow取消时，恢复其透明度
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Camera and album use 0 and 1, the same act values getCamera switches on.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.tv_camera:
                        getExternalPermission(0);
                        break;
                    case R.id.tv_album:
                        getExternalPermission(1);
                        break;
                    case R.id.tv_cancel:
                        closePopupWindow();
                        break;
                    default:
                        break;
                }
                // Runs after every button, so the popup closes once the permission chain has
                // started; for cancel it runs a second time and finds pop already null.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);

    }

    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

}
