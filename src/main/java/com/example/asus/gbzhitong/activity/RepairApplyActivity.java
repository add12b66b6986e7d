/*
 * Collects a repair request (address, remarks, name, mobile) and up to six photos, then uploads
 * them together with the saved login token. Tapping the grid's add tile opens a bottom popup. The
 * popup launches PictureSelector from the gallery or the camera, both under CHOOSE_REQUEST.
 * onActivityResult rebuilds selectList and the parallel files list from the compressed paths. On
 * submit, the four fields are checked in order before submite sends the map and the files. A 200
 * reply shows a dialog whose confirm button closes the screen, and a 401 reply sends the user to
 * LoginActivity.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.ErrorTipDialog;
import com.example.asus.gbzhitong.home.adapter.AddGridImageAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.FullyGridLayoutManager;
import com.example.asus.gbzhitong.util.SoftHideKeyBoardUtil;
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

public class RepairApplyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Copied from the EditTexts on every submit click, before validation, and read by submite when
     * it builds the request map.
     */
    private String address, remark, name, mobile;

    private PopupWindow pop;

    /**
     * One dialog is reused for both validation tips and the success message; each use calls
     * createDialog again with a new confirm callback and a code string.
     */
    ErrorTipDialog myDialog;

    //图片上传
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds one File per selected picture, in the same order as selectList. It is created in
     * initView so it is non-null before any picker result, and submite sends it even when it is
     * empty.
     */
    List<File> files;
    private int start;
    /**
     * Passed to both the adapter and the gallery picker, so the grid and the picker share the same
     * limit of six.
     */
    private int maxSelectNum = 6;
    private AddGridImageAdapter adapter;

    /**
     * Handed to the adapter in initWidget; the adapter calls it when the add tile is tapped, which
     * opens the album/camera popup.
     */
    private AddGridImageAdapter.onAddPicClickListener onAddPicClickListener = new AddGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    //图片调用相机
    private int themeId = R.style.picture_default_style;

    @Override
    protected void initView() {
        // The dialog and the files list must exist before any click or picker result can reach
        // show, submite or onActivityResult.
        myDialog = new ErrorTipDialog(this);
        files = new ArrayList<>();
        initWidget();

        // Hides the bottom bar while the soft keyboard is up so it does not sit over the form, and
        // shows it again when the keyboard closes.
        SoftHideKeyBoardUtil.addOnSoftKeyBoardListener(this, new SoftHideKeyBoardUtil.OnSoftKeyBoardListener() {
            @Override
            public void keyBoardShow() {
//隐藏按钮
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                //显示按钮
                llBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_apply;
    }

    /**
     * Reads the token from HCFPreference at call time, so a token saved after this screen opened
     * is still used. The four fields were already checked as non-empty by onViewClicked.
     */
    private void submite() {
        GetNet post_getEnvelopCode = new GetNet(this);

        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("address", address);
        map.put("remarks", remark);
        map.put("name", name);
        map.put("mobile", mobile);

        post_getEnvelopCode.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String arg) {
                Log.i("成功", arg);
                Gson gson = new Gson();
                // Only code and message are read here; the reply is parsed with fastjson into the
                // generic HttpResult.
                HttpResult httpResult = JSON.parseObject(arg, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    // On success the confirm button both dismisses the dialog and finishes the
                    // activity, but only if the dialog is still showing when it is tapped.
                    myDialog.createDialog(new ErrorTipDialog.ISure() {
                        @Override
                        public void clickSure() {
                            if (myDialog != null && myDialog.isShowing()) {
                                myDialog.dismiss();
                                finish();
                            }
                        }
                    }, "5");
                    myDialog.show();
                    myDialog.setCanceledOnTouchOutside(true);
                } else if (httpResult.getCode() == 401) {
                    // For 401 this form is finished as well, so returning from login does not land
                    // back on a form with an expired token.
                    startActivity(new Intent(RepairApplyActivity.this, LoginActivity.class));

                    finish();
                } else {
                    ToastUtils.showToast(RepairApplyActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String arg) {
                ToastUtils.showToast(RepairApplyActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        // Sends the form map and the current files list in one request; files reflects only the
        // latest picker result.
        post_getEnvelopCode.getRequestJsonDataByToken3("https://api.example/beer/repair/api.php?rec=saveOrder", map, files);
    }

    /**
     * The submit text and the bottom bar run identical read-and-validate steps, so either one
     * submits the form.
     */
    @OnClick({R.id.iv_back, R.id.tv_submite, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bottom:
                address = etAddress.getText().toString();
                remark = etRemarks.getText().toString();
                name = etName.getText().toString();
                mobile = etMobile.getText().toString();
                // Validation stops at the first empty field, in the order address, remarks, name,
                // mobile, passing "1" to "4" to show. For example, a filled address with empty
                // remarks shows "2" and sends nothing. Text made only of spaces counts as filled.
                if (TextUtils.isEmpty(address)) {
                    show("1");
                    break;
                }
                if (TextUtils.isEmpty(remark)) {
                    show("2");
                    break;
                }
                if (TextUtils.isEmpty(name)) {
                    show("3");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    show("4");
                    break;
                }

                submite();
                break;
            case R.id.tv_submite:
                address = etAddress.getText().toString();
                remark = etRemarks.getText().toString();
                name = etName.getText().toString();
                mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    show("1");
                    break;
                }
                if (TextUtils.isEmpty(remark)) {
                    show("2");
                    break;
                }
                if (TextUtils.isEmpty(name)) {
                    show("3");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    show("4");
                    break;
                }

                submite();
                break;
        }
    }

    //初始化图片选择
    private void initWidget() {

        // The grid has three columns, and FullyGridLayoutManager is used so the grid can size
        // itself inside the scrolling form.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new AddGridImageAdapter(this, onAddPicClickListener, "2");
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check keeps an empty selection from being indexed. The type from
                // pictureToVideo picks image, video or audio preview, and any other value does
                // nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(RepairApplyActivity.this)
                                    .externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(RepairApplyActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(RepairApplyActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

    }

    /**
     * Inflates a new bottom sheet on each call and dims the activity window to half opacity while
     * it shows. The dismiss listener restores full opacity, so every path that closes the popup
     * also undims the screen.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // A transparent background together with setOutsideTouchable lets a tap outside the popup
        // close it, which also triggers the opacity reset.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp); //修改透明度
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Every branch ends at the closePopupWindow call after the switch. For cancel this makes a
        // second call, which does nothing because pop is already null.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Passing selectList as selectionMedia preselects the current picks, so
                        // the result holds old plus new images. This is why onActivityResult
                        // replaces the lists instead of appending.
                        PictureSelector.create(RepairApplyActivity.this)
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
                        // The camera path also passes the current selection and asks for
                        // compression, so its result can be handled the same way as a gallery
                        // result.
                        PictureSelector.create(RepairApplyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(themeId)
                                .compress(true)// 是否压缩 true or false
                                .previewEggs(false)
                                .selectionMedia(selectList)// 是否传入已选图片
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
     * The null-and-showing check lets this run more than once safely. Setting pop to null makes
     * each showPop build a fresh popup.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK, so the existing selection and
        // files stay as they were.
        if (resultCode == RESULT_OK) {

            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 先清空
                    if (selectList != null && selectList.size() > 0) {
                        selectList.clear();
                    }
                    // 返回结果已包含之前选中的图片，文件列表同样重建
                    files.clear();

                    // The paths come from getCompressPath because both picker chains ask for
                    // compression. For example, two earlier picks plus one new photo give three
                    // entries, and selectList and files both end up three long with matching
                    // indexes.
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    Logger.e("图片" + obtainMultipleResult.size());
                    for (LocalMedia media : obtainMultipleResult) {
                        Logger.e("图片" + media.getCompressPath());
                        File file = new File(media.getCompressPath());
                        files.add(file);

                    }
                    selectList.addAll(obtainMultipleResult);
                    for (File file : files
                    ) {
                        Logger.e("file文件" + file);

                    }
                    // The adapter gets the rebuilt list and redraws the grid, including whether
                    // the add tile is still shown under the limit.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }


    /**
     * Shows a tip for the given code. Unlike the success dialog in submite, its confirm button
     * only dismisses the dialog and keeps the form open.
     */
    private void show(String m) {
        myDialog.createDialog(new ErrorTipDialog.ISure() {
            @Override
            public void clickSure() {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        }, m);
        myDialog.show();
        myDialog.setCanceledOnTouchOutside(true);
    }

}
