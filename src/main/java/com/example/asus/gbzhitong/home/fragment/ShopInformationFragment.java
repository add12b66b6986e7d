/*
 * Displays a shop's phone number, address, opening hours, keywords and a horizontal strip of its
 * pictures, all taken from a ShopDetail passed in through setEntity. initView reads every value
 * from that entity, so setEntity must be called before the view is built, and a null entity or
 * info throws there. Tapping the picture count opens PhotoActivity with each picture path turned
 * into a full URL, starting at the first picture.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.PhotoActivity;
import com.example.asus.gbzhitong.home.adapter.ShopPicAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopInformationFragment extends MyFragment {

    Unbinder unbinder;
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ShopPicAdapter adapter;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_working_day)
    TextView tvWorkingDay;
    /**
     * Supplied by the host through setEntity; this class never fetches it itself.
     */
    ShopDetail entity;
    ArrayList<String> strings;
    /**
     * The picture paths that initView stores for onViewClicked to turn into URLs.
     */
    List<String> list;
    @BindView(R.id.tv_keywords)
    TextView tvKeywords;

    public ShopDetail getEntity() {
        return entity;
    }

    public void setEntity(ShopDetail entity) {
        this.entity = entity;
    }

    @Override
    protected int getLayout() {
        return R.layout.shop_information;
    }


    @Override
    protected void requestData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }

        adapter = new ShopPicAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        tvMobile.setText(entity.getInfo().getMobile());
        tvDetailAddress.setText(entity.getInfo().getDetail_address());
        // Weekday and weekend hours go on two separate lines, each with a fixed label.
        tvWorkingDay.setText("周一至周五："+entity.getInfo().getWorking_day()+"\n"+"周六周日:"+entity.getInfo().getWeekend());
        // Kept so onViewClicked can build the URLs; if getPic returns null, the next two lines
        // throw first.
        this.list = getEntity().getInfo().getPic();
        adapter.setData(entity.getInfo().getPic());
        // Shows the picture count, for example "3" for three paths; this TextView is also the tap
        // target that opens the gallery.
        tvNumber.setText(""+entity.getInfo().getPic().size());
        tvKeywords.setText(entity.getInfo().getKeywords());
    }


    @OnClick(R.id.tv_number)
    public void onViewClicked() {

        strings = new ArrayList<String>();
        for (String temp :
                list) {
            // Each path is appended to the fixed server base as it is, with no separator added.
            strings.add("https://shop-api.example/beer"+temp);
        }
        Intent intent = new Intent(getActivity(),PhotoActivity.class);
        intent.putStringArrayListExtra("url",strings); // 传递arrayList过去
        // Position 0 opens the gallery at the first picture.
        intent.putExtra("position",0);
        getActivity().startActivity(intent);
    }
}
