/*
 * Shows one vehicle's load, size, volume and picture, chosen by index from a car list fetched over
 * the network. The index comes from setPosition and should be set before a response arrives.
 * getData runs from onCreateView and again from onResume, so each time the fragment appears the
 * list is fetched and the views are filled again. Each response is parsed twice: fastjson reads
 * the status code and message, and Gson reads the full MoveBean.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.home.bean.MoveBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class CarDeatilFragment extends Fragment {
    @BindView(R.id.img_url)
    ImageView img;
    Unbinder unbinder;
    View mView;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    /**
     * Index into the server's car list; it must stay below the list's size, since parseData calls
     * list.get(position) without a range check.
     */
    private int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and kept; if onCreateView runs again, the same view is
        // returned and rebound.
        if (mView == null) {
            mView = inflater.inflate(R.layout.car_detail_fragment, null);
        }
        // Binding fills the @BindView fields; onDestroyView releases them through this unbinder.
        unbinder = ButterKnife.bind(this, mView);
        getData();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void getData() {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> pm = new HashMap<>();

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // Only the code and message matter here; the same string is parsed again below
                // into the typed bean.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    MoveBean bean = gson.fromJson(data, MoveBean.class);
                    List<MoveBean.CarListBean> list = bean.getCarList();
                    // The tvLoad check drops a response that arrives after the bound views have
                    // been released in onDestroyView.
                    if (list != null && list.size() > 0 && tvLoad != null) {
                        tvLoad.setText("" + list.get(position).getLoad());
                        tvSize.setText("" + list.get(position).getSize());
                        tvVolume.setText("" + list.get(position).getVolume());
                        // The car drawable shows while the image loads and also replaces an image
                        // that fails to load.
                        Picasso.with(getActivity()).load(list.get(position).getImg_url()).placeholder(R.drawable.car)
                                .error(R.drawable.car).into(img);


                    }
                } else {
                    // Any code other than 200 shows the server's own message instead of the car
                    // data.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // Transport failures show the generic network error string.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        // The parameter map is empty, so the request carries only the query in the URL.
        getNet.getRequestJsonData("https://api.shop.example/beer/banjia/api.php/?rec=default", pm);
    }
}
