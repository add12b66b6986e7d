/*
 * Wraps a content view, given directly or inflated from a layout, in a full-width popup shown
 * below an anchor view, and lets callers close it or ask whether it is open. showAsDropDown builds
 * a fresh PopupWindow on each call and stores it in the field that dismiss and isShowing read.
 * Closing it by any route fires the optional DisMissClick callback.
 */
package com.example.asus.gbzhitong.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowUtil {

    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private int animationStyle;

    /**
     * Optional; only the three-argument constructor sets it, and it is called from the dismiss
     * listener.
     */
    private DisMissClick click;

    public PopupWindowUtil(Activity context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    public PopupWindowUtil(Activity context, int layoutId) {
        this.context = context;
        this.contentView = View.inflate(context, layoutId, null);
    }

    public PopupWindowUtil(Activity context, int layoutId, DisMissClick click) {
        contentView = View.inflate(context, layoutId, null);
        this.click = click;
    }


    /**
     * 在某个View的下方显示
     *
     * @param v View
     * @param offset 未使用
     */
    public void showAsDropDown(final View v, int offset) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // A touch that reaches the content view itself closes the popup and is consumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置非PopupWindow区域可触摸
        // Posting defers showing until the anchor's queued UI-thread work has run, so the popup is
        // placed against the attached anchor, 2 pixels below it.
        v.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAsDropDown(v, 0, 2);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (click != null) {
                    click.diss();
                }
            }
        });
    }

    public View getView() {
        return contentView;
    }

    /**
     * Clearing the field makes repeat calls no-ops and makes isShowing return false afterwards.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public interface DisMissClick {

        void diss();
    }

}
