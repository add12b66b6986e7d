/*
 * Shows two keypad grids built with KeyboardAdapter: a three-key grid that picks an elevator and
 * rewrites the title, and a larger grid of floor keys that only moves a highlight. The "type"
 * intent extra selects which elevator key starts highlighted. Each tap gives haptic and
 * click-sound feedback, stores the tapped position in the adapter and redraws the grid.
 */
package com.example.asus.gbzhitong.activity;

import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoseElevatorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    KeyboardAdapter adapter;
    KeyboardAdapter adapter2;

    String type;

    @Override
    protected void initView() {
        // initList has to run first because the lines below call setSelectedPosition on adapter,
        // which initList creates.
        initList();
        type=getIntent().getStringExtra("type");
        tvNumber.setText(type+"号电梯");
        // "1" highlights key 0, "2" key 1, and any other value key 2; the "type" extra is expected
        // to be present, since equals is called on it directly.
        if (type.equals("1")){
            adapter.setSelectedPosition(0);
        }else if (type.equals("2")){
            adapter.setSelectedPosition(1);
        }
        else {
            adapter.setSelectedPosition(2);
        }

    }

    private void initList() {
        List<String> listData=new ArrayList<>();
        listData.add("B1");
        listData.add("B2");
        listData.add("B3");
        adapter=new KeyboardAdapter(this,listData);
        // Four columns, so the three elevator keys fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setItemClickListener(new KeyboardAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // FLAG_IGNORE_GLOBAL_SETTING makes the vibration play even when the user has
                // turned haptic feedback off system-wide.
                recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                recyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                adapter.setSelectedPosition(position);
                // Redrawing every key clears the highlight on the previously selected one.
                adapter.notifyDataSetChanged();
                // The elevator number is position + 1; any position above 1 shows elevator 3.
                if (position==0){
                    tvNumber.setText("1号电梯");
                }else if (position==1){
                    tvNumber.setText("2号电梯");
                }else
                    tvNumber.setText("3号电梯");
            }
        });

        List<String> listData2=new ArrayList<>();
        listData2.add("B1");
        listData2.add("B2");
        listData2.add("B3");
        // The blank key fills the fourth slot of the first row, so B1, B2, B3 and the blank form
        // row one and floors 1 to 31 start on row two, giving 35 keys in all.
        listData2.add(" ");
        for (int i = 1; i <32 ; i++) {
            listData2.add(i+"");
        }
        adapter2=new KeyboardAdapter(this,listData2);
        recyclerView2.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);
        // B1 starts highlighted.
        adapter2.setSelectedPosition(0);
        adapter2.setItemClickListener(new KeyboardAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                recyclerView2.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                recyclerView2.playSoundEffect(SoundEffectConstants.CLICK);
                // A floor tap only moves the highlight; the title and other state stay unchanged.
                adapter2.setSelectedPosition(position);
                adapter2.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_elevator;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
