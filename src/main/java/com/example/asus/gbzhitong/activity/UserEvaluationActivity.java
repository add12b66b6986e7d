/*
 * Lets the user rate and review an order: the order's shop and goods are loaded from the server,
 * then the user picks a star count, writes text, toggles a checkbox flag and attaches up to five
 * photos before posting it all. initView reads order_id and goods_id from the launching Intent,
 * builds the photo grid and goods list, and starts getData. Photos picked through the bottom popup
 * come back in onActivityResult, which rebuilds both selectList and files. The submit click checks
 * content and list, then calls submite, which reads the shared fields start, type, content, list
 * and files.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderDetailBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.GoodListAdapter;
import com.example.asus.gbzhitong.home.adapter.UploadGridImageAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.FullyGridLayoutManager;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserEvaluationActivity extends BaseActivity {

    @BindView(R.id.goodRecyclerView)
    RecyclerView goodRecyclerView;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    @BindView(R.id.check_type)
    CheckBox checkType;
    /**
     * Shows the order's goods; it starts with two string rows and is refilled with the server's
     * goods once getData succeeds.
     */
    private GoodListAdapter goodAdapter;
    private PopupWindow pop;
    /**
     * Media picked so far; the same list object is given to the grid adapter and passed back to
     * the picker as the current selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Used both as the grid adapter's limit and as the gallery's maximum, so the two stay in step
     * at five.
     */
    private int maxSelectNum = 5;
    private UploadGridImageAdapter adapter;
    private String order_id;
    private String goods_id;
    /**
     * Sent as the "type" parameter: "1" while check_type is unchecked, "2" while it is checked.
     */
    private String type="1";
    private String price;
    /**
     * Stays null until the order detail request succeeds; submission is held back until then.
     */
    List<OrderDetailBean.GoodsListBean> list;
    /**
     * Star count sent as "shop_stars"; stays 5 if the rating bar is never touched.
     */
    private int start=5;
    /**
     * Upload files built from each picked item's compressed path, kept at the same length and
     * order as selectList.
     */
    List<File> files;
    /**
     * Filled from the text box on each submit click and read later by submite.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_evaluation;
    }

    @Override
    protected void initView() {

        files=new ArrayList<>();
        // Both ids come from the launching Intent and are sent unchanged on submit; getData only
        // needs order_id.
        order_id = getIntent().getStringExtra("order_id");
        goods_id = getIntent().getStringExtra("goods_id");
        initWidget();
        initList();
        getData("","",order_id);
        // The listener only changes the field, so the flag sent is whatever the box shows at
        // submit time.
        checkType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    type="2";
                }else{
                    type="1";
                }
            }
        });
    }

    private void initList() {
        // Raw list of two strings ("item 0", "item 1") so the adapter has rows before the order
        // detail arrives.
        List list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add("item " + i);
        }
        goodAdapter = new GoodListAdapter(this, list);
        goodRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodRecyclerView.setAdapter(goodAdapter);
        goodRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so this list scrolls with its parent instead of on its own.
        goodRecyclerView.setNestedScrollingEnabled(false);
        ratingbar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float mark, int picture) {
                // The callback's picture value is offset by one, for example picture 2 gives start
                // 3.
                start = picture+1;
            }
        });
    }

    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        picRecycler.setLayoutManager(manager);
        // The adapter shows an add tile that calls onAddPicClickListener, which opens the source
        // popup.
        adapter = new UploadGridImageAdapter(this, onAddPicClickListener, "3");
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        picRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new UploadGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards a click when nothing is selected; otherwise position indexes selectList
                // directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The library maps the stored picture type to 1, 2 or 3, which picks image,
                    // video or audio preview below.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(UserEvaluationActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(UserEvaluationActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(UserEvaluationActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private UploadGridImageAdapter.onAddPicClickListener onAddPicClickListener = new UploadGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    private void showPop() {
        // A new popup is built on each call and stored in pop, so closePopupWindow always acts on
        // the latest one.
        final View view = View.inflate(this, R.layout.layout_bottom_dialog, null);
        final TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        final TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup shows; the dismiss listener restores
        // full opacity, whichever way the popup closes.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置PopupWindow进入和退出动画(style)
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Opening with selectionMedia(selectList) pre-checks the current picks, so
                        // the result holds the whole new set and not only additions.
                        PictureSelector.create(UserEvaluationActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .compress(true)
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMedia(selectList)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(UserEvaluationActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(themeId)
                                .compress(true)
                                .previewEggs(false)
                                .selectionMedia(selectList)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        closePopupWindow();
                        break;
                }
                // Runs after every branch, so the popup also closes when album or camera is
                // tapped; for cancel the second call finds pop null and does nothing.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }


    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            // Clearing the reference makes repeated calls harmless, since the null check then
            // skips dismissal.
            pop = null;
        }
    }

    /**
     * An instance field, so it is already set when the camera branch reads it later, even though
     * it is declared below that use.
     */
    private int themeId = R.style.picture_default_style;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled pickers leave the current selection and files
        // untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if(null != selectList&&selectList.size()>0)
                selectList.clear();
            // 新的选择结果已包含之前选中的图片，上传列表随之重建
            files.clear();
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            Logger.e("图片"+images.size());
            // Example: two earlier picks plus one new pick return three items, so files is rebuilt
            // with three entries matching selectList.
            for (LocalMedia media : images) {
                Logger.e("图片"+media.getCompressPath());
                File file=new File(media.getCompressPath());
                files.add(file);
            }
            selectList.addAll(images);
            for (File file:files) {
                Logger.e("file文件"+file);
            }
            // Passing the same list again and notifying makes the grid redraw with the new
            // selection.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submite:
                content=etContent.getText().toString();
                // Order of checks: empty text first, then whether the order detail has loaded, and
                // only then the request.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showToast(this,"请简短描述您的评价");
                }else if(list==null){
                    ToastUtils.showToast(this, getString(R.string.net_error));
                    // Retries the detail request so that a later tap can go through once list
                    // arrives.
                    getData("","",order_id);
                }else{
                    submite();
                }


                break;
        }
    }

    private void submite() {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        // The token is read fresh from preferences on each submit.
        params.put("token", HCFPreference.getInstance().getToken(this));
        params.put("shop_stars", start + "");
        params.put("order_id", order_id);
        params.put("goods_id",goods_id);
        params.put("type",type);
        params.put("evaluate", content);
        // The goods list from the order detail is sent back as one JSON string.
        params.put("goods", new Gson().toJson(list));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Logger.e("goods提交json"+new Gson().toJson(list));
                Logger.e("提交成功", data);

                HttpResult result = JSON.parseObject(data, HttpResult.class);
                // 200 opens the order list with type "5" and closes this screen; 401 opens login
                // but keeps this screen; any other code shows the server message.
                if (result.getCode() == 200) {
                    ToastUtils.showToast(UserEvaluationActivity.this, "提交成功");
                    startActivity(new Intent(getActivity(), MyShopOrderActivity.class).putExtra("type", "5"));
                    finish();
                } else if (result.getCode() == 401) {
                    startActivity(new Intent(UserEvaluationActivity.this, LoginActivity.class));
                } else {
                    Logger.e("提交失败", result.getMessage());
                    ToastUtils.showToast(UserEvaluationActivity.this, result.getMessage());
                }

            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(UserEvaluationActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        // The photo files go with the form fields; with no photos the files list is empty.
        net.getRequestJsonDataByToken3("https://shop.example/beer/zhoubianshop/api_v2.php?rec=saveEvaluate", params, files);
    }
    /**
     * The lat and lng arguments are not read here; the request sends the fixed values below.
     */
    private void getData(String lat, String lng,String order_id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        //lat
        params.put("lat","22.601119");
        //lng
        params.put("lng", "114.122455");
        params.put("id", order_id);
        params.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // The reply is parsed twice: fastjson reads only the status code, and Gson maps
                // the full body once the code is 200.
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    OrderDetailBean orderDetailb = gson.fromJson(data, OrderDetailBean.class);
                    // Loads only the first entry of the shop's picture list, prefixed with the
                    // server base; load_bg is shown while loading and on error.
                    Picasso.with(UserEvaluationActivity.this)
                            .load("https://shop.example/beer"+orderDetailb.getInfo().getPic().get(0))
                            .placeholder(R.drawable.load_bg)
                            .error(R.drawable.load_bg)
                            .into(imgHead);
                    tvShopName.setText(orderDetailb.getInfo().getShop_name());
                    // Concatenating with an empty string turns a null remark into the text "null"
                    // rather than passing null to setText.
                    tvSlogan.setText(""+orderDetailb.getInfo().getRemarks());
                    // Setting list here enables submission; until then the submit click only
                    // retries this request.
                    list=orderDetailb.getGoodsList();
                    goodAdapter.setData(list);
                } else {
                    ToastUtils.showToast(UserEvaluationActivity.this, result.getMessage());
                }

            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(UserEvaluationActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=orderDetail", params);
    }
}
