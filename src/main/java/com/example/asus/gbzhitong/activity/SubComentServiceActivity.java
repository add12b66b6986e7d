/*
 * Collects a star rating, a review text of at most 80 characters, a checkbox choice and photos for
 * one order, then posts them and opens a result screen. initView reads the order id and display
 * details from the launching Intent and wires the star, checkbox and text listeners that keep
 * start, type and the character counter current. Photos come from the bottom popup built by
 * showPop, go through the picture selector, and return in onActivityResult into selectList, which
 * the grid shows, and files, which are uploaded. Tapping submit reads the text and calls submite,
 * which sends everything in one request and, on code 200, passes the returned id to
 * CommentResultActivity.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CommentResult;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceOrderDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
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

public class SubComentServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.goodRecyclerView)
    RecyclerView goodRecyclerView;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.check_type)
    CheckBox checkType;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    private PopupWindow pop;
    /**
     * Cursor selection captured in afterTextChanged; it marks where the excess characters are cut
     * and where the cursor goes afterwards.
     */
    private int editStart;
    private int editEnd;
    /**
     * Latest text reported by onTextChanged; afterTextChanged uses its length for both the counter
     * and the 80-character check.
     */
    private CharSequence temp;
    String serviceType,name,head;
    /**
     * Files built from the compressed paths of the chosen pictures, rebuilt together with
     * selectList and sent with the submit request.
     */
    List<File>files;

    private UploadGridImageAdapter adapter;
    /**
     * Sent as the type parameter: "1" while checkType is unchecked, "2" while it is checked.
     */
    private String type = "1";
    /**
     * The same list instance the grid adapter shows; it is also preset into the picture selector
     * so earlier picks come back already selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Caps both the grid adapter and the gallery picker.
     */
    private int maxSelectNum = 5;
    /**
     * Star count sent as stars; it stays 5 if the rating bar is never touched.
     */
    private int start = 5;

    /**
     * The adapter calls this when its add-picture cell is tapped, which opens the album/camera
     * popup.
     */
    private UploadGridImageAdapter.onAddPicClickListener onAddPicClickListener = new UploadGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_coment_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    String order_id;
    ServiceOrderDetail.DataBeanX data;
    @Override
    protected void initView() {
        order_id=getIntent().getStringExtra("order_id");
        serviceType=getIntent().getStringExtra("serviceType");
        name=getIntent().getStringExtra("name");
        head=getIntent().getStringExtra("head");
        tvName.setText(name);
        tvType.setText(serviceType);
        // The avatar path is appended to the fixed host; an empty or missing head leaves the
        // view's default image.
        if (!TextUtils.isEmpty(head)){
            Picasso.with(this)
                    .load("https://shop.example/beer"+head)
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(imgHead);
        }
        // When a serialized order detail is passed, its name, type and avatar replace the ones set
        // above from the string extras, because they are applied afterwards.
        data=(ServiceOrderDetail.DataBeanX) getIntent().getSerializableExtra("data");
        if (data!=null){
            if (data.getData().getHead() != null) {
                Picasso.with(this)
                        .load("https://shop.example/beer" + data.getData().getHead())
                        .placeholder(R.drawable.no_banner)
                        .error(R.drawable.no_banner)
                        .into(imgHead);
            }
            tvName.setText(data.getData().getName());
            tvType.setText(data.getServiceType());
        }
        files=new ArrayList<>();
        initWidget();
        // Clearing the checkbox sets type back to "1", so its value always matches the current
        // check state.
        checkType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = "2";
                }else {
                    type = "1";
                }
            }
        });

        ratingbar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float ratingCount, int position) {
                // position is zero-based, so tapping the third star (position 2) sends stars "3"
                // and shows the middle label; any position above 3 falls to the last label.
                start = position + 1;
                if (position == 0) {
                    tvStatus.setText("非常差");
                } else if (position == 1) {
                    tvStatus.setText("差");
                } else if (position == 2) {
                    tvStatus.setText("一般");
                } else if (position == 3) {
                    tvStatus.setText("满意");
                } else {
                    tvStatus.setText("非常满意");
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read after the edit, so the start of the selection sits just past the characters
                // that were typed.
                editStart = etContent.getSelectionStart();
                editEnd = etContent.getSelectionEnd();
                // The counter shows the length before any trimming, for example "23/80".
                tvNumber.setText(temp.length()+"/80");
                if (temp.length() > 80) {
                    ToastUtils.showToast(SubComentServiceActivity.this,"你输入的字数已经超过了限制！");
                    // Removes the excess characters just before the cursor. Typing an 81st character
                    // at the end gives editStart 81, so delete(80, 81) drops it again.
                    int excess = temp.length() - 80;
                    s.delete(editStart - excess, editEnd);
                    int tempSelection = editStart - excess;
                    // setText fires this watcher again, but the text is now 80 characters long, so
                    // the second pass only refreshes the counter.
                    etContent.setText(s);
                    etContent.setSelection(tempSelection);
                }
            }
        });
    }

    String content;

    @OnClick({R.id.iv_back, R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submite:
                // The text is read at tap time, so later edits do not affect a request already
                // sent.
                content=etContent.getText().toString();
                submite();
                break;
        }
    }
    private void submite(){
        GetNet req = new GetNet(this);
        HashMap<String,String> map = new HashMap<>();
        // The token comes from stored preferences; the order id comes from the launching Intent.
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("stars", start+"");
        map.put("id", order_id);
        map.put("type", type);
        map.put("evaluate", content);
        req.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String rawData) {
                Log.i("成功",rawData);
                Gson gson=new Gson();
                // fastjson parses the raw text only to check the code and message; Gson then
                // parses the same text again into CommentResult to get the new id.
                HttpResult httpResult = JSON.parseObject(rawData, HttpResult.class);
                if (httpResult.getCode()==200){
                    CommentResult result=gson.fromJson(rawData,CommentResult.class);
                    Intent intent=new Intent(SubComentServiceActivity.this,CommentResultActivity.class);
                    // The id is passed as a string because the concatenation turns whatever getId
                    // returns into text.
                    intent.putExtra("id",result.getId()+"");
                    startActivity(intent);
                    // Finishing removes the form, so going back from the result screen does not
                    // return to it.
                    finish();
                } else {
                    ToastUtils.showToast(SubComentServiceActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String rawData) {
                // Any failure reported by GetNet shows the same generic network-error text; the
                // server message is shown only for non-200 codes.
                ToastUtils.showToast(SubComentServiceActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String rawData) {
            }

        });
        // The chosen picture files go out in the same call as the text fields.
        req.getRequestJsonDataByToken3("https://shop.example/beer/zhoubianshop/api_nearby.php?rec=saveEvaluate", map,files);
    }
    private void initWidget() {
        // Three columns; the layout manager sizes the grid to its content inside the page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        picRecycler.setLayoutManager(manager);
        adapter = new UploadGridImageAdapter(this, onAddPicClickListener,"3");
        adapter.setList(selectList);
        // The adapter gets selectList itself, so changes to that list show up after a notify.
        adapter.setSelectMax(maxSelectNum);
        picRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new UploadGridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // The guard keeps taps that come before any picture has been chosen from reaching
                // get(position).
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The selector maps the mime string to 1 for image, 2 for video and 3 for
                    // audio; any other value matches no case and nothing opens.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(SubComentServiceActivity.this)
                                    .externalPicturePreview(position,  selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(SubComentServiceActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(SubComentServiceActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity while the popup is shown; the dismiss listener restores full opacity
        // however the popup closes.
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
        //设置弹窗的出场动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the decor view at the bottom so the sheet spans the screen width above
        // everything else.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(SubComentServiceActivity.this)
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
                        // The camera path reuses CHOOSE_REQUEST, so its result goes through the
                        // same onActivityResult branch as the gallery.
                        PictureSelector.create(SubComentServiceActivity.this)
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
                    default:
                        break;
                }
                // Every tap closes the popup, album and camera included; for cancel this second
                // call does nothing because pop is already null.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(onClickListener);
        mCamera.setOnClickListener(onClickListener);
        mCancel.setOnClickListener(onClickListener);
    }

    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            // Clearing the reference makes repeated calls no-ops; showPop builds a new popup each
            // time.
            pop = null;
        }
    }

    private int themeId = R.style.picture_default_style;
    // 返回结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current pictures untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (selectList != null && selectList.size() > 0) {
                // The result replaces the old selection instead of appending; since the picker was
                // preset with selectList, earlier picks still kept by the user come back in list.
                selectList.clear();
                files.clear();
            }
            // 图片、视频、音频选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            Logger.e("图片"+list.size());
            for (LocalMedia localMedia : list) {
                Logger.e("图片"+localMedia.getCompressPath());
                // Each file is built from the compressed copy that compress(true) asked for, not
                // the original path.
                File file = new File(localMedia.getCompressPath());
                files.add(file);
            }
            selectList.addAll(list);
            for (File f: files) {
                Logger.e("file文件"+f);
            }
            // selectList is the list the adapter already holds, so setting it again and notifying
            // redraws the grid with the new pictures.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
