/*
 * Lets the user edit the goods of an existing order. It fetches the order's goods from the server,
 * shows each one as an editable row with name, description, count and picture, and posts the
 * edited list back. After the fetch, each product picture is downloaded to local storage under a
 * tag equal to the product's index, because the save request uploads picture files alongside the
 * goods JSON. Tapping a row's picture runs a storage check and then a camera/photo permission
 * check, opens the gallery, compresses the chosen image on a worker thread and hands it to the
 * main-thread handler, which puts the new local path on that row's product. On submit the files
 * are rebuilt in product order, and the request goes out only when no download is still running.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.base.ConstantApi;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.bean.AddressInfo;
import com.example.asus.gbzhitong.home.bean.GhProduct;
import com.example.asus.gbzhitong.home.bean.HKOrderBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.AbstractPermissionImp;
import com.example.asus.gbzhitong.util.FileUtil;
import com.example.asus.gbzhitong.util.PermissionDispatcher;
import com.example.asus.gbzhitong.util.PhotoTools;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情-- 修改商品
 */

public class UpdateOrderActivity extends BaseActivity {
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    /**
     * Products in display and upload order. Index i here is also the download tag for that
     * product's picture and the position the adapter stores on it.
     */
    List<GhProduct> datas;
    private Uri imageUri;
    private Uri cropImageUri;
    public final static int IMAGE_REQUEST_CODE = 0;
    private final static int CODE_PHOTOALBUM_REQUEST = 160;
    private final static int CODE_CAMERA_REQUEST = 161;
    private final static int CODE_RESULT_REQUEST = 162;
    private static final int REQUEST_CODE_CUTTING = 2;
    private static final int REQUEST_CODE_PICK = 1;//切换回来相册
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private String coverPath;
    private File cacheFile;
    /**
     * Order passed in under the "data" extra. Its id is sent as order_id on both the fetch and the
     * save request, so the extra must be present before initView calls getOrder.
     */
    HKOrderBean.OrderBean data;
    /**
     * Order info from the fetch, forwarded to the next screen as the "info" extra after a
     * successful save.
     */
    AddressInfo.InfoBean info;
    UpdataGoodsListAdapter adapter;
    private PermissionDispatcher dispatcher;
    private int num = 1;
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Picture files sent with the save request. Download callbacks append to it in finish order,
     * the image handler rebuilds it, and submit replaces it with the result of orderedFiles.
     */
    List<File> files;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order;
    }


    @Override
    protected void initView() {
        datas = new ArrayList<>();
        files = new ArrayList<>();
        data = (HKOrderBean.OrderBean) getIntent().getSerializableExtra("data");
        getOrder();

    }

    /**
     * Most recently started download; each call to downMusic overwrites it.
     */
    DownloadTask task;
    String result;

    /**
     * Downloads one picture URL into ConstantApi.BASE_FILE_PATH as hongkong plus the tag, with the
     * URL's .jpg or .png extension. For example, tag "2" and a .png URL give hongkong2.png. The
     * tag is the product's index in datas, and orderedFiles and onDestroy look tasks up by that
     * same string.
     */
    public void downMusic(String i, String music) {

        Logger.e("url----" + music);
        String filename = "";
        if (music.endsWith(".jpg")) {
            filename = "hongkong" + i + ".jpg";
        } else if (music.endsWith(".png")) {
            filename = "hongkong" + i + ".png";
        }
        Logger.e(filename);
        final String path = ConstantApi.BASE_FILE_PATH;//存储根目录文件夹
        // Any earlier task under the same tag is removed first, so calling again for an index
        // restarts that download instead of reusing the old task record.
        DownloadTask old = OkDownload.getInstance().getTask(i);
        if (old != null) {
            old.remove(true);
        }
        task = OkDownload.request(i, OkGo.<File>get(music))
                .priority(100)
                .folder(path)
                .fileName(filename)
                .save()
                .register(new DownloadListener(i) {

                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        Logger.e("下载中" + progress.fraction);

                    }

                    @Override
                    public void onError(Progress progress) {
                        Logger.e("下载出错");
                        // Dropping the failed task means orderedFiles finds no task for this tag,
                        // so it leaves the product out of the upload list instead of waiting on
                        // it.
                        DownloadTask failed = OkDownload.getInstance().getTask(progress.tag);
                        if (failed != null) {
                            failed.remove(true);
                        }
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        Logger.e("下载完成");
                        // Entries are added as downloads finish; submit puts files back in the
                        // order of products in datas.
                        files.add(file);
                        Log.e("download", files.size() + file.getAbsolutePath());

                    }

                    @Override
                    public void onRemove(Progress progress) {
                        Logger.e("下载移除");
                        FileUtil.delFile(UpdateOrderActivity.this, ConstantApi.BASE_FILE_PATH);
                    }
                });


        task.start();

    }

    /**
     * Unregisters this screen's listener from each product's task by tag, so later download
     * callbacks don't reach the destroyed activity. The tasks themselves are not removed here.
     */
    @Override
    protected void onDestroy() {
        for (int i = 0; i < datas.size(); i++) {
            DownloadTask t = OkDownload.getInstance().getTask("" + i);
            if (t != null) {
                t.unRegister("" + i);
            }
        }
        super.onDestroy();
    }

    /**
     * Builds the upload list in datas order: a local path is used as is, and an https URL is
     * replaced by the file of its finished download. Returns null while any https product has a
     * task that isn't FINISH; a product whose task is gone is skipped. Example: [/sd/a.jpg, url1
     * finished as hongkong1.png, url2 failed] gives [a.jpg, hongkong1.png].
     */
    private List<File> orderedFiles() {
        List<File> ordered = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String name = datas.get(i).getFilename();
            if (!name.startsWith("https")) {
                ordered.add(new File(name));
            } else {
                DownloadTask t = OkDownload.getInstance().getTask("" + i);
                // A failed download has been removed; one still running holds the submit back.
                if (t != null && t.progress.status != Progress.FINISH) {
                    return null;
                }
                if (t != null) {
                    ordered.add(new File(t.progress.filePath));
                }
            }
        }
        return ordered;
    }

    /**
     * Fetches the order's goods with token and order_id. On code 200 it turns each goods entry
     * into a GhProduct, shows the list, and starts one download per product.
     */
    private void getOrder() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("order_id", data.getId());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                // The envelope is read with fastjson only for its code and message; the body is
                // then parsed again with Gson into AddressInfo.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    AddressInfo addressInfo = gson.fromJson(result, AddressInfo.class);
                    List<AddressInfo.GoodsListBean> goodsListBeans = addressInfo.getGoodsList();
                    info = addressInfo.getInfo();
                    for (AddressInfo.GoodsListBean bean : goodsListBeans) {
                        GhProduct product = new GhProduct();
                        // Prefixing the server's picture path makes every fetched filename start
                        // with "https". That prefix is what sends these products down the download
                        // branch in orderedFiles, the adapter and the handler.
                        product.setFilename("https://shop.example/beer" + bean.getGoods_pic());
                        product.setGoods_num(bean.getGoods_num());
                        product.setGoods_name(bean.getGoods_name());
                        product.setGoods_desc(bean.getGoods_desc());
                        product.setGoods_id(bean.getId());
                        datas.add(product);
                    }
                    initRecycle();
                    // Hides the add button, so rows can't be appended on this screen after the
                    // fetch.
                    tvAdd.setVisibility(View.GONE);
                    // Cleared before the downloads start, because their onFinish callbacks append
                    // to it.
                    if (files != null) {
                        files.clear();
                    }
                    // Tags are the product indexes 0 to n-1 as strings, matching the lookups in
                    // orderedFiles and onDestroy.
                    for (int i = 0; i < datas.size(); i++) {
                        downMusic(""+i, datas.get(i).getFilename());
                    }

                } else {
                    ToastUtils.showToast(UpdateOrderActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {

                ToastUtils.showToast(UpdateOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {
            }
        });

        net.getRequestJsonData("https://shop.example/beer/hongkong/api.php?rec=fill", map);
    }

    @OnClick({R.id.iv_back, R.id.tv_submite, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Appends an empty product and passes the whole list to the adapter again; before the
            // fetch has built the adapter, the tap does nothing.
            case R.id.tv_add:
                if (adapter == null) {
                    break;
                }
                num++;
                GhProduct product = new GhProduct();
                datas.add(product);
                adapter.setData(datas, "2");
                break;
            case R.id.tv_submite:
                // A null result means a picture download is still running, so submit stops and
                // asks the user to wait.
                List<File> ordered = orderedFiles();
                if (ordered == null) {
                    ToastUtils.showToast(UpdateOrderActivity.this, "图片下载中，请稍候");
                    break;
                }
                files.clear();
                files.addAll(ordered);
                Gson gson = new Gson();
                // Serializing datas picks up the rows' edits, because the adapter's watchers and
                // count buttons change these same product objects.
                String json = gson.toJson(datas);
                Log.i("json", json);
                Log.e("download", "" + files.size());
                update(json);
                break;
        }
    }

    /**
     * Creates a fresh adapter on each call, after the fetch and after each picked image. Picture
     * taps go to the gallery flow, and the tapped row is saved in postion first because the
     * handler uses it to choose which product to change.
     */
    private void initRecycle() {
        adapter = new UpdataGoodsListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setData(datas, "1");
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new UpdataGoodsListAdapter.OnItemClickListener() {
            @Override
            public void clickListener(GhProduct data, int position) {
                postion = position;
                getExternalPermission(1);
            }
        });

    }

    /**
     * Posts token, the goods JSON and order_id together with files. Code 200 opens
     * GhSubmiteOrderActivity with info and order_id and closes this screen, 401 sends the user to
     * login, and any other code is shown as a wrong-count message.
     */
    private void update(String goodsInfo) {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("goodsInfo", goodsInfo);
        map.put("order_id", data.getId());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    Intent intent = new Intent(UpdateOrderActivity.this, GhSubmiteOrderActivity.class);
                    intent.putExtra("info", info);
                    intent.putExtra("order_id", data.getId());
                    startActivity(intent);
                    finish();
                } else if (httpResult.getCode() == 401) {
                    startActivity(new Intent(UpdateOrderActivity.this, LoginActivity.class));
                    finish();
                } else {

                    ToastUtils.showToast(UpdateOrderActivity.this, "请填写正确数量");
                }
            }

            @Override
            public void parseErrorData(String result) {

                ToastUtils.showToast(UpdateOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {
            }
        });
        net.getRequestJsonDataByToken3("https://shop.example/beer/hongkong/api.php?rec=saveGoods", map, files);
    }

    /**
     * Binds GhProduct rows. setData copies the list's references, so mData and the activity's
     * datas share product objects, and every edit made here is visible to the activity.
     */
    static class UpdataGoodsListAdapter extends RecyclerView.Adapter<UpdataGoodsListAdapter.MyViewHolder> {
        private PermissionDispatcher dispatcher;
        List<HKOrderBean.OrderBean.GoodsInfoBean> list;
        List<GhProduct> mData = new ArrayList<>();
        Context context;
        String type;

        public UpdataGoodsListAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(View.inflate(context, R.layout.item_add_list, null));
        }

        private OnItemClickListener onItemClickListener;
        /**
         * pos and hold record the row that was bound last.
         */
        int pos;
        MyViewHolder hold;

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            pos = position;
            hold = holder;
            // A recycled holder still carries watchers that write into the product at its old
            // position. Removing them before setText keeps the new row's values from being written
            // into that old product.
            if (holder.nameWatcher != null) {
                holder.etName.removeTextChangedListener(holder.nameWatcher);
                holder.etDesc.removeTextChangedListener(holder.descWatcher);
            }
            GhProduct info = mData.get(position);
            holder.tvNumber.setText(mData.get(position).getGoods_num());
            holder.etDesc.setText(mData.get(position).getGoods_desc());
            holder.etName.setText(mData.get(position).getGoods_name());
            // The activity's handler compares this stored position with postion to find the
            // product whose picture was replaced.
            info.setPostion(pos);
            // Appending an empty string turns a null filename into "null", so the startsWith check
            // below cannot throw. Such a row takes the decodeFile branch, gets no bitmap and keeps
            // its current image.
            info.setFilename(mData.get(position).getFilename() + "");
            Log.i("update", info.getGoods_name() + info.getGoods_desc());
            // Remote pictures are loaded by Picasso with no_banner as both placeholder and error
            // image; local paths from the gallery flow are decoded directly.
            if (mData.get(position).getFilename().startsWith("https")) {
                try {
                    Picasso.with(context).load(mData.get(position).getFilename())
                            .placeholder(R.drawable.no_banner)
                            .error(R.drawable.no_banner)
                            .into(holder.ivPicture);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(mData.get(position).getFilename());
                if (bitmap != null) {
                    holder.ivPicture.setImageBitmap(bitmap);
                }
            }

            // Increments the count, which is stored as a string: "2" becomes "3". It also makes
            // the count and the minus control visible.
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.i("添加", "添加" + position);
                    holder.tvNumber.setVisibility(View.VISIBLE);
                    holder.ivJian.setVisibility(View.VISIBLE);
                    Integer tv = Integer.valueOf(info.getGoods_num()) + 1;
                    info.setGoods_num(tv + "");
                    Log.i("赋值后", info.getGoods_num());
                    holder.tvNumber.setText(info.getGoods_num());
                }
            });
            // Decrements while the count is at least 1, so "1" becomes "0". At 0 or below it sets
            // "0" and shows a toast, so this button never takes the count below zero.
            holder.ivJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Integer tv = Integer.valueOf(info.getGoods_num());
                    if (tv >= 1) {
                        Integer val = tv - 1;
                        info.setGoods_num(val + "");
                        holder.tvNumber.setText(info.getGoods_num());

                    } else {
                        info.setGoods_num(0 + "");
                        holder.tvNumber.setText(info.getGoods_num());
                        ToastUtils.showToast(context, "不能更少了");
                    }

                }
            });
            holder.tvDelete.setVisibility(View.GONE);
            // Reports taps to the activity with this row's product and position.
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.clickListener(mData.get(position), position);
                    }
                }
            });
            // Both watchers write the typed text into the product at the bound position on every
            // change, so the product stays current without a separate save step. The holder keeps
            // the watchers so the next bind can remove them.
            holder.etName.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("输入过程中执行该方法", "文字变化");
                    mData.get(position).setGoods_name(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("输入结束执行该方法", "输入结束");
                    mData.get(position).setGoods_name(s.toString());
                }
            });
            holder.etDesc.addTextChangedListener(holder.descWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("输入过程中执行该方法", "文字变化");
                    mData.get(position).setGoods_desc(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.e("输入结束执行该方法", "输入结束");
                    mData.get(position).setGoods_desc(s.toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Replaces the rows with the given list's items and redraws. A null list still records
         * type but leaves the rows as they were, without a redraw.
         */
        public void setData(List<GhProduct> data, String type) {
            this.type = type;
            if (data != null) {
                mData.clear();
                mData.addAll(data);
                com.tencent.mm.opensdk.utils.Log.i("setData", mData.size() + "");
                notifyDataSetChanged();
            }
        }

        public void setData(List<HKOrderBean.OrderBean.GoodsInfoBean> data) {
            this.list = data;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_num)
            EditText tvNumber;
            @BindView(R.id.iv_picture)
            ImageView ivPicture;
            @BindView(R.id.et_name)
            EditText etName;
            @BindView(R.id.et_desc)
            EditText etDesc;
            @BindView(R.id.iv_jian)
            ImageView ivJian;
            @BindView(R.id.tv_add)
            ImageView ivAdd;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            TextWatcher nameWatcher;
            TextWatcher descWatcher;

            /**
             * View.inflate with a null parent gives the row no layout params, so width and height
             * are set here to fill the list's width and wrap the content.
             */
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                //设置RecyclerView的宽高
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                        .LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * 条目图片点击监听
         */
        public interface OnItemClickListener {
            void clickListener(GhProduct product, int position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }


    }

    /**
     * Checks storage permission first and, only on success, chains into getCamera with the same
     * dispatcher. Denial or never-ask-again just shows a toast.
     */
    private void getExternalPermission(final int action) {
        dispatcher = new PermissionDispatcher(UpdateOrderActivity.this, new AbstractPermissionImp.ExternalStoragePermission() {

            @Override
            public void onHasPermissions() {
                getCamera(action);
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(UpdateOrderActivity.this, getResources().getString(R.string.hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                ToastUtils.showToast(UpdateOrderActivity.this, getResources().getString(R.string.mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }

    /**
     * Switches the dispatcher to the camera and photo permission and checks again. On success,
     * action 1 opens the gallery and action 0 does nothing.
     */
    private void getCamera(final int action) {
        dispatcher.setPermissionInterface(new AbstractPermissionImp.CameraAndPhotoPermission() {
            @Override
            public void onHasPermissions() {
                switch (action) {
                    case 0:
                        break;
                    case 1:
                        selectPhoto();
                        break;
                }
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(UpdateOrderActivity.this, getResources().getString(R.string
                        .hcf_permission));
            }

            @Override
            public void onNeverAskAgain() {
                ToastUtils.showToast(UpdateOrderActivity.this, getResources().getString(R.string
                        .mine_identity_bind_PerFor));
            }
        });
        dispatcher.showPermissionWithCheck();
    }

    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Index of the row whose picture was tapped. It is set before the permission flow and read
     * when the compressed image comes back.
     */
    private int postion = 0;

    /**
     * Request 1 is the gallery pick started by selectPhoto; request 2 compresses
     * PhotoTools.ins.getFilePath() through updateThread. A result other than RESULT_OK does
     * nothing in either case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK:
                //图库选取图片
                if (resultCode == RESULT_OK) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    builder.detectFileUriExposure();
                    Uri uri = PhotoTools.ins.parseGallerySuccessUri(this, data);
                    Log.i("photo url :: ", uri + "");
                    // The picked content Uri is turned into a file path on the main thread; the
                    // worker thread receives only srcPath.
                    final String srcPath = PhotoTools.getPathByUri(this, uri);
                    Log.i("outPath", srcPath);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Compresses a copy of the picked image into a new file in the
                                // image directory. It runs off the main thread, and message 125
                                // hands the result back to the handler.
                                outPath = PhotoTools.getOutputPath(FileUtil.getImageDir(getApplicationContext()));
                                PhotoTools.compressAndGenImage(srcPath, outPath, 300, false);
                                handler.sendEmptyMessage(125);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            case RESULT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Log.i("photo url :: ", PhotoTools.ins.getFilePath());
                    updateThread();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Written on a worker thread and read by the handler after message 125 arrives on the main
     * thread.
     */
    private String outPath;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 125 applies a new picture. outPath goes to the product at the tapped
            // position and files is rebuilt from local paths. Every product still on a URL is
            // downloaded again under its index tag, which removes and restarts its earlier task.
            switch (msg.what) {
                case 125:
                    Log.i("outPath", outPath + "");
                    if (outPath != null) {

                        if (files != null) {
                            files.clear();
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(outPath);

                        for (GhProduct product : datas) {
                            if (postion == product.getPostion()) {
                                product.setFilename(outPath);
                            }
                            if (!product.getFilename().startsWith("https")) {
                                files.add(new File(product.getFilename()));
                            } else {
                                // The index is used as the tag, so orderedFiles can find this task
                                // later.
                                downMusic("" + datas.indexOf(product), product.getFilename());
                            }
                        }
                        for (GhProduct product : datas) {
                            Log.i("改变了", product.getGoods_name() + "___" + product.getGoods_desc());
                        }
                        // Rebuilding the adapter from datas makes the tapped row show its new
                        // local file through the decodeFile branch.
                        initRecycle();

                        adapter.notifyDataSetChanged();

                    }
                    break;
            }
        }
    };

    /**
     * Compresses the file PhotoTools last recorded into a new file in the image directory. Message
     * 125 is sent even if compression throws, so the handler then uses whatever outPath holds.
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
     * 选择相册图片
     */
    private void selectPhoto() {
        // The gallery opens only when external storage is mounted and some app can handle the
        // intent; otherwise the tap has no visible effect.
        if (isSdcardExisting()) {
            Intent intent = PhotoTools.ins.getGalleryIntent();
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CODE_PICK);
            }
        }
    }

    /*** 判断内存卡是否存在*/
    public boolean isSdcardExisting() {
        String state = Environment.getExternalStorageState();
        // A read-only mount reports a different state, so it counts as not existing here.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
