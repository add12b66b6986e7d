/*
 * Centered feedback picker that shows five fixed category strings in a vertical list, with the
 * first one preselected. Each tap moves the selection and reports the position and the
 * adapter-supplied tag through ISure.clickSure, while the close icon calls ISure.clickPositive.
 * createDialog must run before show so the views exist.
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
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.adapter.SuggestAdapter;

import java.util.ArrayList;
import java.util.List;

public class SuggestDialog extends Dialog {

    public Context context;
    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    SuggestAdapter adapter;
    public SuggestDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public SuggestDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Window is 80% wide and 60% tall, e.g. 1080×1920 gives 864×1152. initList runs last because
     * it needs the bound recyclerView and the caller's callback.
     */
    public SuggestDialog createDialog(final ISure dialogSubmite) {
        Window win = this.getWindow();
        this.setContentView(R.layout.dialog_suggest);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = win.getAttributes();

        int screenWidth = win.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = win.getWindowManager().getDefaultDisplay().getHeight();

        layoutParams.width = (int) (screenWidth * 0.8);
        layoutParams.height = (int) (screenHeight * 0.6);
        win.setAttributes(layoutParams);

        win.setGravity(Gravity.CENTER);//居中
      ivColse.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dialogSubmite.clickPositive();
          }
      });


        initList(dialogSubmite);
        return this;
    }

    /**
     * clickSure receives the tapped row's index and the tag string the adapter supplies for that
     * row.
     */
    public interface ISure {
        void clickSure(int position,String content);//同意
        void clickPositive();
    }

    /**
     * Takes the callback as a parameter so the anonymous item listener can reach it. The order of
     * the list defines the positions sent to clickSure, e.g. tapping the third entry sends 2.
     */
    private void initList(final ISure suggestDialogSure){
        List<String> mList=new ArrayList<>();
        mList.add("信號異常，不能開門");
        mList.add("軟件異常代碼");
        mList.add("無法開門，開門慢");
        mList.add("使用中的意見與建議");
        mList.add("其他（意見與建議）");

        adapter = new SuggestAdapter(context, mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The initial selection of row 0 only sets the selected state and does not call clickSure,
        // so the caller gets no value until the user taps a row.
        adapter.setSelectedPosition(0);
        adapter.setItemClickListener(new SuggestAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String tag) {
                recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);// 震动模式
                recyclerView.playSoundEffect(SoundEffectConstants.CLICK); //音效
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                // Called after the selection update, so the list already reflects the choice when
                // the caller reacts.
                suggestDialogSure.clickSure(position,tag);
            }
        });
    }

}
