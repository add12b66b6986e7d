/*
 * Collects a user's feedback text, a chosen category and up to six images, then uploads them with
 * the stored login token. Typing in the content field drives a live remaining-character counter,
 * and the category dialog sets the type field and its label. The image picker is reached through
 * the grid's add tile and a bottom popup, and returns to onActivityResult, which rebuilds both the
 * selection list shared with the grid adapter and the matching list of compressed files.
 * Submitting reads the content, refuses an empty one, and posts type, content, device and files,
 * opening the history screen when the response code is 200.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.SuggestDialog;
import com.example.asus.gbzhitong.home.adapter.UploadGridImageAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.FullyGridLayoutManager;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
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
 * The screen's layout comes from getLayoutId, views are bound in onCreate, and initView sets up
 * the category dialog, the image grid and the text counter.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_submite)
    TextView tvSubmite;

    @BindView(R.id.recycler)
    RecyclerView  recycler;


    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.iv_chose)
    ImageView ivChose;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;

    /**
     * The same RecyclerView as recycler (butterknife binds an id once).
     */
    RecyclerView mRecyclerView;
    private PopupWindow pop;
    private UploadGridImageAdapter adapter;
    /**
     * Shared by reference with the grid adapter and handed to the picker as the current selection,
     * so the grid shows whatever this list holds after notifyDataSetChanged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Caps both the grid (setSelectMax) and the album picker; the camera call passes no cap.
     */
    private int maxSelectNum = 6;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding happens after the base class's onCreate returns, so every @BindView field is
        // null until this line.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        // Created here rather than at declaration; onActivityResult and submite both use this
        // list, so they rely on initView having run.
        files=new ArrayList<>();

        suggestDialog=new SuggestDialog(this);
        initWidget();


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Shows the remaining count: with 150 characters typed it shows 50. The input is
                // not cut, so 230 characters shows -30.
                int num=   limit-s.length();
                tvNumber.setText(""+num);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the length passes limit; the text stays as typed and is
                // submitted in full.
                if (s.length() > limit) {
                    ToastUtils.showToast(FeedBackActivity.this,"最大长度200字");
                }
            }
        });
    }

    /**
     * Compressed image files, rebuilt on each picker result so that index i matches selectList
     * index i; sent with the feedback upload.
     */
    List<File> files;

    /**
     * Feedback category sent as the "type" parameter; stays 0 until the category dialog's confirm
     * callback sets it.
     */
    int type = 0;
    String content;

    int limit = 200; //文字限制


    @OnClick({R.id.iv_back, R.id.iv_chose, R.id.ll_chose, R.id.iv_history, R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both the icon and its surrounding row open the same category dialog.
            case R.id.iv_chose:
                showDialog();
                break;
            case R.id.ll_chose:
                showDialog();
                break;
            case R.id.iv_history:
                startActivity(new Intent(this,SuggestHistoryActivity.class));
                break;
            case R.id.tv_submite:

                content = etContent.getText().toString();
                // TextUtils.isEmpty rejects only null or zero length, so content made of spaces
                // alone passes and is submitted.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(getActivity(),"請簡要描述您的問題!");
                    return;
                }

                submite();

                break;
        }


    }

    private int themeId;

    private void initWidget() {
        themeId = R.style.picture_default_style;
        mRecyclerView = recycler;

        // Three tiles per row, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(FeedBackActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        // The add-tile listener is a field set at construction, so it is already non-null here
        // even though it is declared further down.
        adapter = new UploadGridImageAdapter(this, onAddPicClickListener,"2");
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new UploadGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, which works because the adapter was given
                // this same list object.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The media kind picks the previewer: 1 opens the image viewer at the clicked
                    // position over the whole selection, 2 and 3 play the single file by path, and
                    // any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(FeedBackActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(FeedBackActivity.this).externalPictureVideo(media.getPath());

                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(FeedBackActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });



    }

    /**
     * Called by the adapter when its add tile is tapped; opens the camera/album popup.
     */
    private UploadGridImageAdapter.onAddPicClickListener onAddPicClickListener = new UploadGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    private void showPop() {
        // A fresh popup is inflated on every call and overwrites pop, so closePopupWindow only
        // dismisses the latest one.
        final View view = View.inflate(this, R.layout.layout_bottom_dialog, null);
         TextView tvAlbum = view.findViewById(R.id.tv_album);
         TextView tvCamera = view.findViewById(R.id.tv_camera);
         TextView tvCancel = view.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);         //点击外部可关闭
        pop.setFocusable(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup shows; the dismiss listener restores
        // 1.0, so any way the popup closes undoes the dimming.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        //设置popwindow的动画效果
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        //第一个参数父view，第二个参数gravity，第三、四个参数为X、Y偏移
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        // Camera capture uses the same request code as the album, so both results
                        // go through the same branch of onActivityResult and replace the whole
                        // selection.
                        PictureSelector.create(FeedBackActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(themeId)
                                .compress(true)
                                .previewEggs(false)
                                .selectionMedia(selectList)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);


                        break;
                    case R.id.tv_album:
                        // The picker gets the current selection, so it returns earlier picks plus
                        // new ones, up to maxSelectNum; that is why the result handler can clear
                        // and rebuild.
                        PictureSelector.create(FeedBackActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .compress(true)   //是否压缩图片default false
                                .maxSelectNum(maxSelectNum)    //最大图片选择数量int
                                .minSelectNum(1)     //最小选择数量int
                                .imageSpanCount(4)//每行显示个数 int
                                .selectionMedia(selectList)  //当前已选中的图片
                                .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选int
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    case R.id.tv_cancel:
                        closePopupWindow();
                        break;
                    default:
                        break;
                }

                // Runs after every branch, including cancel; the second call there does nothing
                // because closePopupWindow nulls pop after dismissing.
                closePopupWindow();
            }
        };
        tvAlbum.setOnClickListener(onClickListener);
        tvCamera.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
    }

    public void closePopupWindow() {
        // The isShowing check and the null assignment make repeated calls no-ops; dismiss also
        // fires the listener that restores the window alpha.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    if (selectList != null && selectList.size() > 0) {
                        selectList .clear();
                    }
                    // 结果已包含之前选中的图片，重新生成上传文件列表
                    files.clear();
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    Logger.e("图片"+localMedia.size());
                    // Each file comes from the compressed path, which both picker calls request
                    // with compress(true).
                    for (LocalMedia media:localMedia   ) {
                        Logger.e("图片"+media.getCompressPath());
                        File file2=  new File(media.getCompressPath());
                        files.add(file2);
                    }

                    // Refilling the same list object keeps the adapter's reference valid; setList
                    // and notifyDataSetChanged then redraw the grid.
                    selectList.addAll(localMedia);
                    for (File file3:files       ) {
                        Logger.e("file文件"+file3);
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }





    /**
     * Created once in initView and reused by every showDialog call, which registers a new callback
     * each time.
     */
    SuggestDialog suggestDialog;
    private void showDialog() {
        suggestDialog.createDialog(new SuggestDialog.ISure() {
                                       @Override
                                       public void clickSure(int num,String content) {
                                           // Confirm stores the chosen category number for the
                                           // upload and shows its label in the text view bound as
                                           // etPhone.
                                           type=num;
                                        etPhone.setText(content);

                                           suggestDialog.dismiss();
                                       }

                                       // Closes the dialog without changing type or the label.
                                       @Override
                                       public void clickPositive() {
                                           suggestDialog.dismiss();
                                       }
                                   }

        );
        suggestDialog.show();
        suggestDialog.setCanceledOnTouchOutside(true);

    }

    private void submite() {
        GetNet getNet = new GetNet(this);
        HashMap<String ,String >params=new HashMap<>();
        // Form fields for the upload: type is the dialog's choice or 0, and content is what
        // onViewClicked read just before calling here.
        params.put("type",String.valueOf(type));
        params.put("content",content);
        params.put("device","1");

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                // The reply is parsed with fastjson; code 200 counts as success, and any other
                // code shows the server's message.
                HttpResult bean = JSON.parseObject(json, HttpResult.class);

                if (bean.getCode() == 200) {
                    ToastUtils.showToast(FeedBackActivity.this,"提交成功");
                    // On success the history screen opens and this one finishes, so the filled
                    // form does not stay on the back stack.
                    startActivity(new Intent(FeedBackActivity.this,SuggestHistoryActivity.class));
                    finish();
                } else {
                    ToastUtils.showToast(FeedBackActivity.this,bean.getMessage());
                }

            }

            @Override
            public void parseErrorData(String error) {
                // Request failures show a generic network-error string rather than a server
                // message.
                ToastUtils.showToast(FeedBackActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {
            }
        });
        // The stored token is appended to the request address as a query parameter, and the text
        // fields and the compressed files are passed alongside it.
        getNet.getRequestJsonDataByToken3("https://api.example/beer/zhoubianshop/api_v2.php?rec=saveFeedback&token="+HCFPreference.getInstance().getToken(this), params,files);

    }



}
