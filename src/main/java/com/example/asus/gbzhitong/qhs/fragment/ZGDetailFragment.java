/*
 * Renders a product's HTML detail into a text view and lists the detail's image sources in a
 * vertical picture list below it. The `ZgDetail` must be given through `setEntity` before
 * `initView` runs, because `requestData` fetches nothing. While the HTML is parsed, the image
 * getter collects each `img` source into `strings`. That list feeds both the picture adapter and
 * the `PhotoActivity` launched on a tap.
 */
package com.example.asus.gbzhitong.qhs.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.PhotoActivity;
import com.example.asus.gbzhitong.home.adapter.GoodPicListAdapter;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 众购管理
 * 商品详情
 */
public class ZGDetailFragment extends MyFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @Override
    protected int getLayout() {
        return R.layout.zg_goods_detail;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GoodPicListAdapter adapter;
    private ArrayList<String> strings;

    public GoodPicListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GoodPicListAdapter adapter) {
        this.adapter = adapter;
    }

    public ZgDetail getEntity() {
        return entity;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }

    public void setTvDetail(TextView tvDetail) {
        this.tvDetail = tvDetail;
    }

    public void setEntity(ZgDetail entity) {
        this.entity = entity;
    }

    /**
     * Set from outside through `setEntity`; when it is still null at `initView`, the list keeps
     * its five placeholder rows.
     */
    ZgDetail entity;
    Spanned content;
    List<String> list;

    @Override
    protected void initView() {
        strings = new ArrayList<>();
        List<String> list = new ArrayList<>();

        // These five "item n" strings are placeholders that `setData(strings)` replaces whenever
        // an entity is present.
        for (int i = 0; i < 5; i++) {
            list.add("item " + i);
        }
        adapter = new GoodPicListAdapter(getActivity(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls together with its parent instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new GoodPicListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, String news) {
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                // Passes every collected source plus the tapped index, so `PhotoActivity` can page
                // through all pictures starting at that one.
                intent.putStringArrayListExtra("url", strings);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        if (entity != null) {
            // The detail's pictures are listed below the text, so the text is built without
            // fetching them.
            content = Html.fromHtml(entity.getProduct().getDetail(), source -> {
                strings.add(source);
                return null;
            }, null);
            tvDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
            // This call replaces the scrolling method set just above; `LinkMovementMethod` extends
            // `ScrollingMovementMethod`, so the text still scrolls and its links also become
            // clickable.
            tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
            tvDetail.setText(content);

            // The sources appear in the order their `img` tags occur in the detail HTML.
            adapter.setData(strings);
        }
    }

}
