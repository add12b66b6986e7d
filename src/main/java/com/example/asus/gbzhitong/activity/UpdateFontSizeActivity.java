/*
 * Lets the user pick one of five text scale factors, from 0.85 to 1.45, and marks the choice by
 * showing one check image out of five. initView reads the stored string and sets fontScale and the
 * matching check mark, and each row click does the same for its own value. The save text opens a
 * confirm dialog whose sure action writes fontScale to HCFPreference as a string and relaunches
 * the app. For the saved choice to be shown again, the stored string must round-trip through
 * String.valueOf(float) and the literal comparisons in initView.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.TipCommentDialog;
import com.example.asus.gbzhitong.HCFPreference;

public class UpdateFontSizeActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_bag_huge)
    LinearLayout llBagHuge;
    @BindView(R.id.ll_huge)
    LinearLayout llHuge;
    @BindView(R.id.ll_large)
    LinearLayout llLarge;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_small)
    LinearLayout llSmall;


    @Override
    protected int getLayoutId() {
        return R.layout.update_font_size;
    }

    @Override
    protected void initView() {
        // The dialog is created once here and reused by showDialog, so showDialog must not run
        // before initView.
        tipCommentDialog = new TipCommentDialog(this);
        // Compares against the exact strings String.valueOf(float) produces for the five factors;
        // for example, 1.15f is saved as "1.15" and 1.0f as "1.0", not "1". Any other stored value
        // leaves fontScale at its 1.0 default and the check images as the layout defines them.
        if (HCFPreference.getInstance().getFontSize(this).equals("0.85"))
        {
            fontScale = 0.85f;
            ivChose.setVisibility(View.VISIBLE);
            ivChose2.setVisibility(View.GONE);
            ivChose3.setVisibility(View.GONE);
            ivChose4.setVisibility(View.GONE);
            ivChose5.setVisibility(View.GONE);
        }else if (HCFPreference.getInstance().getFontSize(this).equals("1.0"))
        {
            fontScale = 1.0f;
            ivChose.setVisibility(View.GONE);
            ivChose2.setVisibility(View.VISIBLE);
            ivChose3.setVisibility(View.GONE);
            ivChose4.setVisibility(View.GONE);
            ivChose5.setVisibility(View.GONE);
        }else if (HCFPreference.getInstance().getFontSize(this).equals("1.15"))
        {
            fontScale = 1.15f;
            ivChose.setVisibility(View.GONE);
            ivChose2.setVisibility(View.GONE);
            ivChose3.setVisibility(View.VISIBLE);
            ivChose4.setVisibility(View.GONE);
            ivChose5.setVisibility(View.GONE);
        }else if (HCFPreference.getInstance().getFontSize(this).equals("1.3"))
        {
            fontScale = 1.3f;
            ivChose.setVisibility(View.GONE);
            ivChose2.setVisibility(View.GONE);
            ivChose3.setVisibility(View.GONE);
            ivChose4.setVisibility(View.VISIBLE);
            ivChose5.setVisibility(View.GONE);
        }else if (HCFPreference.getInstance().getFontSize(this).equals("1.45"))
        {
            fontScale = 1.45f;
            ivChose.setVisibility(View.GONE);
            ivChose2.setVisibility(View.GONE);
            ivChose3.setVisibility(View.GONE);
            ivChose4.setVisibility(View.GONE);
            ivChose5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Currently selected factor. initView and the row clicks write it, and only the dialog's sure
     * action reads it, to save it.
     */
    float fontScale = 1.0F;
    @BindView(R.id.iv_chose)
    ImageView ivChose;
    @BindView(R.id.iv_chose2)
    ImageView ivChose2;
    @BindView(R.id.iv_chose3)
    ImageView ivChose3;
    @BindView(R.id.iv_chose4)
    ImageView ivChose4;
    @BindView(R.id.iv_chose5)
    ImageView ivChose5;
    TipCommentDialog tipCommentDialog;

    @OnClick({R.id.back, R.id.tv_save, R.id.ll_bag_huge, R.id.ll_huge,
            R.id.ll_large, R.id.ll_normal, R.id.ll_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                showDialog();
                break;
            // Row to factor mapping: ll_bag_huge 1.45, ll_huge 1.3, ll_large 1.15, ll_normal 1.0,
            // ll_small 0.85. Each click leaves exactly one check image visible, so the marks stay
            // in step with fontScale.
            case R.id.ll_bag_huge:
                fontScale = 1.45f;
                ivChose.setVisibility(View.GONE);
                ivChose2.setVisibility(View.GONE);
                ivChose3.setVisibility(View.GONE);
                ivChose4.setVisibility(View.GONE);
                ivChose5.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_huge:
                fontScale = 1.3f;
                ivChose.setVisibility(View.GONE);
                ivChose2.setVisibility(View.GONE);
                ivChose3.setVisibility(View.GONE);
                ivChose4.setVisibility(View.VISIBLE);
                ivChose5.setVisibility(View.GONE);
                break;
            case R.id.ll_large:
                fontScale = 1.15f;
                ivChose.setVisibility(View.GONE);
                ivChose2.setVisibility(View.GONE);
                ivChose3.setVisibility(View.VISIBLE);
                ivChose4.setVisibility(View.GONE);
                ivChose5.setVisibility(View.GONE);
                break;
            case R.id.ll_normal:
                fontScale = 1.0f;
                ivChose.setVisibility(View.GONE);
                ivChose2.setVisibility(View.VISIBLE);
                ivChose3.setVisibility(View.GONE);
                ivChose4.setVisibility(View.GONE);
                ivChose5.setVisibility(View.GONE);
                break;
            case R.id.ll_small:
                fontScale = 0.85f;
                ivChose.setVisibility(View.VISIBLE);
                ivChose2.setVisibility(View.GONE);
                ivChose3.setVisibility(View.GONE);
                ivChose4.setVisibility(View.GONE);
                ivChose5.setVisibility(View.GONE);
                break;
        }
    }

    private void showDialog() {
        tipCommentDialog.createDialog(new TipCommentDialog.ISure() {
            @Override
            public void clickSure() {
                tipCommentDialog.dismiss();
                // Saves before relaunching so that the new start can read the chosen factor. The
                // app's launch Intent is then started with FLAG_ACTIVITY_CLEAR_TOP, and this
                // screen finishes.
                HCFPreference.getInstance().setFontSize(UpdateFontSizeActivity.this, String.valueOf(fontScale));
                Intent intent = getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            }

            @Override
            public void clickPositive() {
                // The other button closes the dialog and the screen without saving, so the
                // previously stored factor stays in place.
                tipCommentDialog.dismiss();
                finish();
            }
        }, "新的字體大小，需要重啟應用才能生效", "確認");
        // A tap outside the dialog does not close it.
        tipCommentDialog.setCanceledOnTouchOutside(false);
        tipCommentDialog.show();
    }
}
