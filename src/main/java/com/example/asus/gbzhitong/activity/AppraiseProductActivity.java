/*
 * Collects a review of one ordered product and uploads it with photos. The rating bar, the
 * checkbox and the picker results write into fields (start, type, selectList and files) that
 * submite later reads. The add tile of the image grid opens a bottom popup offering gallery,
 * camera or cancel, and the picker returns through onActivityResult, which rebuilds both the shown
 * list and the upload files from compressed paths. Submit requires non-empty text, then sends the
 * token, ids, rating, type, text, price and files to saveEvaluate: 200 closes the screen, 401
 * opens LoginActivity, and other codes show the message.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.AddGridImageAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.FullyGridLayoutManager;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.RatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价订单
 */
public class AppraiseProductActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.check_type)
    CheckBox checkType;
    @BindView(R.id.et_price)
    EditText etPrice;
    /**
     * Upper limit used both by the grid adapter and by the gallery picker, so both agree on six
     * images.
     */
    private int maxSelectNum = 6;
    /**
     * The same list object is handed to the adapter, the gallery's preselection and the preview,
     * so it is changed in place and followed by notifyDataSetChanged for the grid to update.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Style applied only to the camera picker; the gallery call sets no theme.
     */
    private int themeId;
    private AddGridImageAdapter adapter;
    /**
     * Current bottom popup; closePopupWindow dismisses it and clears the reference, so a second
     * close call does nothing.
     */
    private PopupWindow pop;
    /**
     * Invoked by the grid's add tile, and the only caller of showPop here.
     */
    private AddGridImageAdapter.onAddPicClickListener onAddPicClickListener = new AddGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };
    private String content;
    /**
     * Star count sent with the review; it stays 0 if the user never touches the rating bar.
     */
    private int start;
    private String price;
    /**
     * Holds "1" while the checkbox is unchecked and "2" while it is checked.
     */
    private String type;
    private String goods_id;
    private String order_id;
    /**
     * Compressed image files uploaded with the review, rebuilt from scratch on every picker result
     * so they match selectList.
     */
    List<File> files;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_apprise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity after the superclass
        // has created it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        themeId = R.style.picture_default_style;
        type="1";
        files=new ArrayList<>();
        // Looked up before initWidget, which sets the layout manager and adapter on it.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        initWidget();
        // The listener's flag is treated as a zero-based star index, so flag 3 becomes start 4.
        ratingbar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {

            @Override
            public void OnStarChanged(float mark, int flag) {
                //mark:分数 flag:标志 .
                start = flag+1;
            }
        });
        // Both ids come from the launching intent and are sent as given, null if the extras are
        // absent.
        order_id=getIntent().getStringExtra("order_id");
        goods_id=getIntent().getStringExtra("goods_id");
        Logger.e("order_id",order_id+goods_id+"'");
        checkType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){//选中
                    type="2";
                }else{
                    type="1";
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submite:
                // Only an empty review text blocks submission; whitespace-only text passes, and
                // the price is sent even when empty.
                content = etContent.getText().toString();
                price=etPrice.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请简短描述您的评价");
                    return;
                }
                submite();
                break;
        }
    }

    /**
     * Every value is sent as a string, so start 4 becomes "4"; the files list is passed along even
     * when no picture was chosen.
     */
    private void submite() {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", HCFPreference.getInstance().getToken(this));
        params.put("stars", start+"");
        params.put("order_id", order_id);
        params.put("goods_id", goods_id);
        params.put("type",type);
        params.put("evaluate", content);
        params.put("per_capita",price);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Logger.e("提交成功", result);
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                // On 401 the login screen is started while this screen stays open under it.
                if (httpResult.getCode() == 200) {
                    finish();
                }else if(httpResult.getCode()==401){
                    startActivity(new Intent(AppraiseProductActivity.this,LoginActivity.class));
                } else {
                    Logger.e("提交失败", httpResult.getMessage());
                    ToastUtils.showToast(AppraiseProductActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(AppraiseProductActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonDataByToken3("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=saveEvaluate", params,files);
    }

    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new AddGridImageAdapter(this, onAddPicClickListener, "1");
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // Tapping a picture previews it with the viewer for its media type: 1 is image, 2 video, 3
        // audio.
        adapter.setOnItemClickListener(new AddGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup, since position is used directly as an index into selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AppraiseProductActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AppraiseProductActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AppraiseProductActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 上拉框
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the screen
        // and fits its three options.
        pop = new PopupWindow(bottomView, -1, -2);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        /**设置背景蒙板**/
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Dims the activity while the popup is up; the dismiss listener restores full opacity
        // however the popup closes.
        wl.alpha = 0.5f;
        getWindow().setAttributes(wl);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1f;
                getWindow().setAttributes(wl);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Every option ends in closePopupWindow; for cancel it runs twice, and the second call
        // does nothing because pop is already null.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The gallery starts from the current selection and returns the full set,
                        // from one up to maxSelectNum compressed images, under CHOOSE_REQUEST.
                        PictureSelector.create(AppraiseProductActivity.this).openGallery(PictureMimeType.ofImage())
                                .compress(true)
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMedia(selectList)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        // Camera capture also reports under CHOOSE_REQUEST with compression on, so
                        // onActivityResult reads compressed paths from both sources.
                        PictureSelector.create(AppraiseProductActivity.this)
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
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 关闭上拉框
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * 返回图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//图片、视频、音频选择结果回调
        if (resultCode == RESULT_OK) {
            // Only a successful CHOOSE_REQUEST is handled; a cancelled picker leaves the current
            // pictures and files untouched.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    if (selectList != null && selectList.size() > 0) {
                        // The picker returns the whole selection including preselected items, so
                        // the old list is cleared first: with 2 chosen and 1 added, the result
                        // holds 3 and the list ends with 3, not 5.
                        selectList.clear();
                    }
                    // 选择结果包含之前已选的图片，文件列表需重建
                    files.clear();
                    // This local list shadows the field, which is reached through this.selectList
                    // below.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Logger.e("图片"+selectList.size());
                    for (LocalMedia localMedia : selectList) {
                        Logger.e("图片"+localMedia.getCompressPath());
                        // The compressed path is used because both picker calls enable
                        // compression, and these files are what submite uploads.
                        File file=new File( localMedia.getCompressPath());
                        files.add(file);
                    }
                    this.selectList.addAll(selectList);
                    for (File file : files) {
                        Logger.e("file文件"+file);
                    }
                    // The adapter already holds this list, so setList plus notifyDataSetChanged
                    // redraws the grid with the new pictures.
                    adapter.setList(this.selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
