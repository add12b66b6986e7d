/*
 * Centered dialog that shows a one-row grid of seven reward labels with a selected cell and a
 * confirm label. Tapping a cell only moves the selection locally. The caller hears from the dialog
 * only when tvSure is pressed, through ISure.clickSure, and receives no selected position.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.adapter.SignedAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignedDialog extends Dialog {

    public Context context;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Held in a field so the item click listener can update the selection after initList returns.
     */
    SignedAdapter adapter;
    public SignedDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public SignedDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Inflate, bind, size and then fill the list; initList uses recyclerView, so it must run after
     * ButterKnife.bind. The window is 85% by 60% of the display, e.g. 1080×1920 gives 918×1152.
     */
    public SignedDialog createDialog(final ISure dialogSubmite) {
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        this.setContentView(R.layout.signed_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = win.getAttributes();

        int screenWidth = win.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = win.getWindowManager().getDefaultDisplay().getHeight();

        layoutParams.width = (int) (screenWidth * 0.85);
        layoutParams.height = (int) (screenHeight * 0.6);
        win.setAttributes(layoutParams);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });

        initList();
        return this;
    }

    public interface ISure {
        void clickSure();//同意

    }

    /**
     * Seven labels fill a seven-column grid, so they lay out in a single row. Duplicate labels are
     * fine because cells are identified by position. Position 0 starts selected.
     */
    private void initList(){
        List<String> mList=new ArrayList<>();
        mList.add("+5");
        mList.add("+10");
        mList.add("+15");
        mList.add("+20");
        mList.add("+20");
        mList.add("+25");
        mList.add("+25");

        adapter = new SignedAdapter(context, mList);
        GridLayoutManager layoutManager = new GridLayoutManager(context,7);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setSelectedPosition(0);
        adapter.setItemClickListener(new SignedAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // FLAG_IGNORE_GLOBAL_SETTING makes the long-press vibration play even when the
                // system haptic setting is off.
                recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);// 震动模式
                recyclerView.playSoundEffect(SoundEffectConstants.CLICK); //音效
                adapter.setSelectedPosition(position);
                // A full refresh redraws both the previously and the newly selected cell.
                adapter.notifyDataSetChanged();


            }
        });
    }

}
