/*
 * Builds a list of goods entries, each needing a name, description, quantity and picture, and
 * uploads them together with compressed images. The list starts with one blank GhProduct and
 * tv_add appends more. An item click records the row index and runs a storage-then-camera
 * permission chain that opens the gallery. The picked image is compressed on a worker thread into
 * outPath; handler, on the main thread, then writes that path into the matching product and
 * rebuilds files. On submit the list is serialized to JSON, validated entry by entry and sent with
 * files, and the server code decides which screen opens next.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.AddListAdapter;
import com.example.asus.gbzhitong.home.bean.GhProduct;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.AbstractPermissionImp;
import com.example.asus.gbzhitong.util.FileUtil;
import com.example.asus.gbzhitong.util.PermissionDispatcher;
import com.example.asus.gbzhitong.util.PhotoTools;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private int num = 1;
    AddListAdapter adapter;
    List<GhProduct> datas;
    /**
     * Image files sent with the upload; handler rebuilds this list from the products' filenames
     * after each compression, and the delete listener drops the removed entry's file.
     */
    List<File> files;// 图片file集合
    private PermissionDispatcher dispatcher;
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri imageUri;
    private Uri cropImageUri;
    private static final int CODE_CAMERA_REQUEST = 0xa1;// 拍照
    private static final int CODE_PHOTOALBUM_REQUEST = 0xa0;// 相册选择
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int RESULT_REQUEST_CODE = 2;
    public static final int IMAGE_REQUEST_CODE = 0;
    /**
     * Shares the value 2 with RESULT_REQUEST_CODE; onActivityResult treats request code 2 as a
     * finished crop.
     */
    private static final int REQUEST_CODE_CUTTING = 2;
    /**
     * Request code for the gallery pick that selectPhoto starts and onActivityResult matches.
     */
    private static final int REQUEST_CODE_PICK = 1;
    private String coverPath;

    /**
     * Adapter index of the row whose picture is being chosen. It is set on item click and read by
     * handler when the compressed image is ready, so only the last clicked row receives the image.
     */
    private int postion = 0;
    String result;

    private File cacheFile;
    /**
     * Path of the latest compressed image; it is written on a worker thread and read by handler
     * after message 125.
     */
    private String outPath;
    /**
     * After a delete, the adapter is given this copy of datas rather than datas itself.
     */
    List<GhProduct> mData;

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        files = new ArrayList<>();
        mData = new ArrayList<>();
        // The form opens with one empty entry to fill.
        GhProduct product = new GhProduct();
        datas.add(product);
        initRecycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order;
    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                num++;
                GhProduct product = new GhProduct();
                datas.add(product);
                adapter.setData(datas);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_submite:
                // The JSON is built before validation, but it is only sent once every entry
                // passes, so it matches the validated list.
                String result = new Gson().toJson(datas);
                Log.i("json", result);
                // Entries are validated in list order, and the first missing field of the first
                // failing entry is reported, which ends the submit. A quantity fails only when it
                // is exactly the string "0".
                for (GhProduct productData : datas) {
                    Log.i("图片", productData.getFilename());
                    if (TextUtils.isEmpty(productData.getGoods_name())) {
                        ToastUtils.showToast(this, "请添加商品名称");
                        return;
                    }
                    if (TextUtils.isEmpty(productData.getGoods_desc())) {
                        ToastUtils.showToast(this, "请添加商品描述");
                        return;
                    }
                    if (productData.getGoods_num().equals("0")) {
                        ToastUtils.showToast(this, "请填写正确商品数量");
                        return;
                    }
                    if (TextUtils.isEmpty(productData.getFilename())) {
                        ToastUtils.showToast(this, "请添加商品图片");
                        return;
                    }
                }
                submite(result);
                break;
        }
    }

    private void initRecycle() {
        adapter = new AddListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setData(datas);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new AddListAdapter.OnItemClickListener() {
            @Override
            public void clickListener(GhProduct ghProduct, int postion) {
                // Remembers which row asked for a picture, because the gallery result comes back
                // later through onActivityResult without any row information.
                AddOrderActivity.this.postion = postion;

                // Action 1 leads to selectPhoto once both permission steps are granted.
                getExternalPermission(1);
            }
        });

        adapter.setOnDeleteClickListener(new AddListAdapter.OnDeleteClickListener() {
            @Override
            public void clickListener(GhProduct ghProduct, int postion) {
                // Removes the entry by object, then drops its image by path; File equality
                // compares pathnames, so a new File with the same name matches.
                datas.remove(ghProduct);
                if (!TextUtils.isEmpty(ghProduct.getFilename())) {
                    files.remove(new File(ghProduct.getFilename()));
                }
                if (datas != null) {
                    // The remaining list is copied into mData, and that copy becomes the adapter's
                    // data.
                    mData.clear();
                    mData.addAll(datas);
                    adapter.setData(mData);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * @param result 商品信息JSON
     */
    private void submite(String result) {
        // The token and the goods JSON travel as parameters, and files travel as attachments, all
        // in one request through getRequestJsonDataByToken3.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", HCFPreference.getInstance().getToken(this));
        params.put("goodsInfo", result);

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result,HttpResult.class);
                // Code 200 moves on to GhSubmiteOrderActivity and 401 sends the user to
                // LoginActivity, both closing this screen; any other code shows the server
                // message.
                if (httpResult.getCode() == 200) {
                    startActivity(new Intent(AddOrderActivity.this, GhSubmiteOrderActivity.class));
                    finish();
                } else if(httpResult.getCode()==401){
                    // 跳转登录页面
                    startActivity(new Intent(AddOrderActivity.this, LoginActivity.class));
                    finish();
                }else {
                    ToastUtils.showToast(AddOrderActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(AddOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });

        String url = "https://shop.example/beer/hongkong/api.php?rec=saveGoods";
        getNet.getRequestJsonDataByToken3(url, params, files);
    }

    // 第一次动态权限获取 -- > 读写SD卡
    private void getExternalPermission(final int action) {
        // A new dispatcher is created for each picture request, and getCamera reuses this
        // instance, so getExternalPermission must run before getCamera.
        dispatcher = new PermissionDispatcher(this, new AbstractPermissionImp.ExternalStoragePermission() {
            @Override
            public void onHasPermissions() { // has permission
                getCamera(action);
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(AddOrderActivity.this, AddOrderActivity.this.getResources().getString(R.string.hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                ToastUtils.showToast(AddOrderActivity.this, AddOrderActivity.this.getResources().getString(R.string.mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }

    // 第二次动态权限获取 -- > 拍照和相册选择 , 内部依据进入的方式进行相应的操作
    private void getCamera(final int act) {
        // Replaces the storage interface with the camera/photo one on the same dispatcher and
        // checks again, so the two permissions are requested one after the other.
        dispatcher.setPermissionInterface(new AbstractPermissionImp.CameraAndPhotoPermission() {
            @Override
            public void onHasPermissions() { // has permission
                switch (act) {
                    // Action 0 does nothing; only action 1 opens the gallery.
                    case 0:
                        break;
                    case 1:
                        selectPhoto();
                        break;
                }
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(AddOrderActivity.this, AddOrderActivity.this.getResources().getString(R.string.hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                ToastUtils.showToast(AddOrderActivity.this, AddOrderActivity.this.getResources().getString(R.string.mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK:
                if (resultCode == RESULT_OK)
                {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();

                    // 获取选中相册的Uri
                    Uri selectedImage = PhotoTools.ins.parseGallerySuccessUri(this, data);
                    Log.i("photo url :: " , "" + selectedImage);
                    // The picked file is only read; the compressed copy is written to a new
                    // file in the image directory.
                    final String srcPath = PhotoTools.getPathByUri(this,selectedImage);
                    Log.i("outPath",srcPath);

                    // 开启线程去读&压缩图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                outPath = PhotoTools.getOutputPath(FileUtil.getImageDir(getApplicationContext()));
                                PhotoTools.compressAndGenImage(srcPath, outPath, 300, false);
                                // 125 is the only message code handler acts on; it tells the main
                                // thread that outPath is ready.
                                handler.sendEmptyMessage(125);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            case REQUEST_CODE_CUTTING: // 请求裁剪
                if (resultCode == RESULT_OK) {
                    Log.i("photo url :: ", PhotoTools.ins.getFilePath());
                    // A finished crop is compressed from the file path PhotoTools stores, through
                    // updateThread.
                    updateThread();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * update datas and the adapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 125) {
                Log.i("outPath", outPath + "");
                if (outPath != null) {
                    if (files != null) {
                        // files is cleared here and refilled below from the products, in list
                        // order.
                        files.clear();
                    }
                    // 回调显示图片
                    BitmapFactory.decodeFile(outPath);
                    for (GhProduct product : datas) {
                        // Matches the product whose stored postion equals the clicked row index,
                        // and sets the new path on both the indexed entry and the loop entry.
                        if (postion == product.getPostion()) {
                            datas.get(postion).setFilename(outPath);
                            product.setFilename(outPath);
                        }
                        // Adds one File per product, using the filename that product currently
                        // holds.
                        files.add(new File(product.getFilename()));
                    }
                    adapter.setData(datas);

                }
            }
        }
    };
    /**
     * Compresses the cropped image into a new outPath on a worker thread. Unlike the pick path,
     * message 125 is sent even when compression throws, so handler runs with whatever outPath
     * holds at that moment.
     */
    private void updateThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    outPath = PhotoTools.getOutputPath(FileUtil.getImageDir(getApplicationContext()));
                    PhotoTools.compressAndGenImage(PhotoTools.ins.getFilePath(), outPath, 300, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(125);
            }
        }).start();
    }
    /**
     * Opens the gallery only when external storage is mounted and some activity can handle the
     * intent; otherwise the click has no effect.
     */
    private void selectPhoto() {
        if (isSdcardExisting()) {
            Intent intent = PhotoTools.ins.getGalleryIntent();
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CODE_PICK);
            }
        }
    }

    /**
     * 检查SD卡是否存在
     *
     * @return true存在，false不存在
     */
    public boolean isSdcardExisting() {
        // Returns true only for MEDIA_MOUNTED; read-only and all other storage states count as
        // absent.
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

}
