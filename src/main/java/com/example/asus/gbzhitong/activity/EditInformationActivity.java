/*
 * Lets the signed-in user view and edit their profile. On start it fetches the user record and
 * fills the avatar, nickname, phone, address and sex fields, and the save button posts the edited
 * fields back to the server with the crop file. The avatar can come from the camera or the photo
 * album. Either path first passes a storage permission check and then a camera-and-photo check on
 * one shared dispatcher. It then goes through a crop step whose result returns through
 * onActivityResult, and the crop file fileCropUri links that step to save.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.UserInfo;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.ChoseDialog;
import com.example.asus.gbzhitong.dialog.MyBottomSheetDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.AbstractPermissionImp;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.PermissionDispatcher;
import com.example.asus.gbzhitong.util.PhotoUtils;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class EditInformationActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.imgHead)
    CircleImageView imgHead;
    @BindView(R.id.tv_nickName)
    EditText tvNickName;

    @BindView(R.id.tv_haveBind)
    EditText tvHaveBind;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    EditText tvAddress;

    /*
   拍照和裁剪图片用的文件
    */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Target of the crop: the album path writes the returned bitmap here as JPEG, case 2 reads the
     * camera crop back from it, and save passes it with the request.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Where the camera writes its photo; set in openCamera and read again when cropping, so it
     * must keep its value between the two results.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Built anew each time an avatar source is picked and kept so onRequestPermissionsResult can
     * forward results to whichever permission check is pending.
     */
    private PermissionDispatcher dispatcher;
    private ChoseDialog myDialog;
    /**
     * Request codes routed in onActivityResult: 160 for the album pick, 0xa1 (161) for the camera
     * and 0xa2 (162) for the album crop; the camera crop comes back as 2, and case 100 fills the
     * nickname.
     */
    private static final int CODE_PHOTOALBUM_REQUEST = 160;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private String headUrl;
    private String phone;
    private String address;
    private String province;
    private String city;
    private String district;
    FileInputStream fis = null;
    /**
     * Bottom sheet for the avatar source; the action code passed on (0 camera, 1 album) travels
     * through both permission checks to the switch in getCamera.
     */
    private void ImgDialog() {
        new MyBottomSheetDialog(this)
                .build()
                .setFirstItem("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getExternalPermission(0);
                    }
                })
                .setSecondItem("从手机相册选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getExternalPermission(1);
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_information;
    }

    @Override
    protected void initView() {
        /*
        获取个人信息
         */
        getUserInfo();


        /*
        信息弹出框
         */
       myDialog = new ChoseDialog(this);



    }
    /**
     * Needs mounted external storage because the photo goes to fileUri there; without it the user
     * only sees a toast.
     */
    private void openCamera() {
        if (isSdcardExisting()) {
            imageUri = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this, "com.example.advertisingmedia.fileprovider", fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
            Log.e("asd", "设备没有SD卡");
        }
    }
    /**
     * Second stage of the permission chain: it swaps the callback on the dispatcher built by
     * getExternalPermission and checks again, so it must run after that dispatcher exists.
     */
    private void getCamera(final int action) {
        dispatcher.setPermissionInterface(new AbstractPermissionImp.CameraAndPhotoPermission() {
            @Override
            public void onHasPermissions() {
                // Action 0 opens the camera, 1 the album; any other value does nothing.
                switch (action) {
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
                //权限不足
                ToastUtils.showToast(EditInformationActivity.this, getResources().getString(R.string.hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                //never ask again
                ToastUtils.showToast(EditInformationActivity.this, getResources().getString(R.string.mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }

    /**
     * First stage: storage permission. Only when it is granted does control move on to getCamera
     * with the same action.
     */
    private void getExternalPermission(final int action) {
        dispatcher = new PermissionDispatcher(this, new AbstractPermissionImp.ExternalStoragePermission() {
            @Override
            public void onHasPermissions() {
                getCamera(action);
            }

            @Override
            public void onPermissionDenied() {
                //权限不足
                ToastUtils.showToast(EditInformationActivity.this, getResources().getString(R.string.hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                //never ask again
                ToastUtils.showToast(EditInformationActivity.this, getResources().getString(R.string.mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null until the user first picks an avatar source, so results that arrive before that are
        // ignored.
        if (dispatcher != null) {
            dispatcher.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
    /**
     * Unlike openCamera, an unmounted storage state here returns silently with no message.
     */
    private void selectPhoto() {
        if (isSdcardExisting()) {
            Intent intent = new Intent(Intent.ACTION_PICK,null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, CODE_PHOTOALBUM_REQUEST);
        }
    }
    /**
     * True only for the MEDIA_MOUNTED state; a read-only mount, for example, returns false.
     */
    public boolean isSdcardExisting() {
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
    //弹出框点击监听
    private void sexDialog() {
        // The callback is replaced each time the dialog opens; both options write the picked label
        // into tvSex, which save later turns into a code.
        myDialog.createDialog(new ChoseDialog.ISure() {
            @Override
            public void clickOpten1(String result) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    tvSex.setText(result);


                }
            }
            @Override
            public void clickOpten2(String result) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    tvSex.setText(result);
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
        myDialog.setCanceledOnTouchOutside(true);
    }

    String result;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Read before the cancel check, so result holds the latest extra even for cancelled
        // returns; only case 100 uses it.
        if (data != null && data.getExtras() != null) {
            result = data.getExtras().getString("result");
        }
        // A cancelled camera, album or crop leaves the avatar and the files as they were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                // Camera path: crop the photo at imageUri into cropImageUri; case 2 below reads
                // the bitmap back from that same file, matching the last argument passed here.
                cropImageUri = Uri.fromFile(fileCropUri);
                Logger.e(fileCropUri+"图片路径");
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480, 2);
                break;
            case CODE_PHOTOALBUM_REQUEST:
                try{
                    // A null data Intent throws here, and the catch drops the pick with no
                    // message.
                    Uri uri = data.getData();
                    resizeImage(uri);
                }catch (NullPointerException e){

                }

                break;
            case CODE_RESULT_REQUEST:
                if (data != null) {
                    // Album crop path: the cropped bitmap arrives inline in the extras.
                    showResizeImage(data);
                    Logger.e(data+"相册data");
                }
                break;
            case 2:
                // Camera crop path: the bitmap is loaded from the crop file; if it can't be read,
                // the old avatar stays.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                Logger.e(cropImageUri+"图片路径");
                if (bitmap != null) {
                    imgHead.setImageBitmap(bitmap);
                }
                break;
            case 100:
                // Prefixing "" turns a missing extra into the text "null" rather than an empty
                // field.
                tvNickName.setText(""+result);

                break;
        }


        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 调用系统裁剪
     * @param uri
     */
    public void resizeImage(Uri uri) {
        // Asks the system crop activity for a 1:1 image of 240 by 240 returned inline
        // (return-data), which showResizeImage then reads from the "data" extra under
        // CODE_RESULT_REQUEST.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectY", 1);// 1:1
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }
    /**
     * 调用系统裁剪完成后的回调
     * @param data
     */
    public void showResizeImage(Intent data) {
        // Shows the crop, writes it to fileCropUri for save to send, and keeps a Base64 PNG copy
        // in headUrl; a missing bitmap changes nothing.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo == null) {
                return;
            }
            imgHead.setImageBitmap(photo);
            saveBitmapFile(photo);
            headUrl = convertIconToString(photo);//转换成base64串
        }

    }
    /**
     * 保存压缩的图片
     * @param bitmap
     *
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Overwrites fileCropUri with a quality-100 JPEG; write errors are only printed, and the
        // caller is not told.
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
     * 将bitmap转换成base64字符串
     * @param bitmap
     * @return base64 字符串
     */
    public static String convertIconToString(Bitmap bitmap) {
        // PNG is lossless, so the quality 100 has no effect; Base64.DEFAULT wraps the output with
        // a line break every 76 characters.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    //保存
    private void save(){
        // Sends the phone and address captured by onViewClicked, plus the nickname and a sex code
        // read from the views, together with the stored token.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", HCFPreference.getInstance().getToken(this));
        params.put("mobile", phone);
        params.put("detail_address", address);
        params.put("nickname", tvNickName.getText().toString());

        // Compares the label with "男" and "女" to choose code 1 or 2; anything else, such as "未知",
        // becomes 0.
        if(tvSex.getText().equals("男")){
            params.put("sex","1");
        }else if(tvSex.getText().equals("女")){
            params.put("sex","2");
        }else{
            params.put("sex","0");
        }

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Logger.e("提交成功", data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                // Code 200 refreshes the profile and closes the page; 401 opens login and leaves
                // this page open; any other code shows the server message.
                if (httpResult.getCode() == 200){
                    //关闭当前页

                    ToastUtils.showToast(EditInformationActivity.this, "保存成功");
                    getUserInfo();
                    finish();
                }else if (httpResult.getCode() == 401) {
                    startActivity(new Intent(EditInformationActivity.this, LoginActivity.class));
                }else{
                    ToastUtils.showToast(EditInformationActivity.this, httpResult.getMessage());
                }
            }
            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(EditInformationActivity.this, getString(R.string.net_error));
            }
            @Override
            public void parseCacheData(String data) {

            }
        });
        // fileCropUri is passed along with the fields, so the avatar sent is whatever that file
        // holds at this moment.
        getNet.getRequestJsonDataByToken2("https://app-server.example/beer/zhoubianshop/api_v2.php?rec=saveData", params, fileCropUri);

    }

    //获取个人信息
    private void getUserInfo(){
        // Runs on start and again after a successful save.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", HCFPreference.getInstance().getToken(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                // The same response is parsed twice: once as HttpResult for the code, then as
                // UserInfo for the fields.
                if (httpResult.getCode() == 200){
                    UserInfo mUserInfo = gson.fromJson(data, UserInfo.class);
                    // headimgurl is appended to the site base path; the image is cropped to a
                    // circle, and the head drawable shows while loading and on failure.
                    Picasso.with(EditInformationActivity.this). //传入Context
                            //传入图片路径
                            load("https://app-server.example/beer"+mUserInfo.getInfo().getHeadimgurl()).
                            transform(new CircleTransform()).
                            placeholder(R.drawable.head).
            /*占位符，也就是加载中的图片，
             在图片没有加载出来之前，ImageView一直显示这张图*/
                            error(R.drawable.head).
            /*错误的图片，在加载失败的时候显示*/
                            into(imgHead);
                    tvNickName.setText(mUserInfo.getInfo().getNickname());
                    tvHaveBind.setText(mUserInfo.getInfo().getMobile());
                    tvAddress.setText(mUserInfo.getInfo().getDetail_address());
                    // Code "1" shows 男, "2" shows 女 and any other non-empty value 未知; an empty
                    // value leaves the field as it was.
                    if(!TextUtils.isEmpty(mUserInfo.getInfo().getSex())){

                        if(mUserInfo.getInfo().getSex().equals("1")){
                            tvSex.setText("男");
                        }else if (mUserInfo.getInfo().getSex().equals("2")){
                            tvSex.setText("女");
                        }else{
                            tvSex.setText("未知");
                        }
                    }


                }else if (httpResult.getCode() == 401) {
                    startActivity(new Intent(EditInformationActivity.this, LoginActivity.class));
                }else{
                    ToastUtils.showToast(EditInformationActivity.this, httpResult.getMessage());
                }
            }
            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(EditInformationActivity.this, getString(R.string.net_error));
            }
            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.getRequestJsonData("https://app-server.example/beer/zhoubianshop/api_v2.php?rec=user", params);

    }
    @OnClick({R.id.back,  R.id.imgHead, R.id.tv_save , R.id.tv_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.imgHead:
                ImgDialog();
                break;
            case R.id.tv_save:
                // Phone and address are kept in fields because save reads them; both must be
                // non-empty, while the nickname is not checked.
                phone = tvHaveBind.getText().toString();
                address = tvAddress.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showToast(this, "请输入您的手机号码");
                    return;
                }
                if(TextUtils.isEmpty(address)){
                    ToastUtils.showToast(this, "请输入您的详细地址");
                    return;
                }
                save();

                break;
            case R.id.tv_sex:
                sexDialog();
                break;
        }
    }
}
