/*
 * Lets the user choose a product's spec values and quantity in a bottom sheet, then adds the
 * product to the cart over the network. createDialog fills the header from ZgDetail and turns the
 * first one or two spec groups into rows of tappable tags. Tag taps record the chosen value ids in
 * id1 and id2, and createDialog also wires the quantity and add buttons. Tapping add checks that
 * every shown group has a choice, joins the ids into vid_list and calls addCar. addCar posts the
 * quantity, vid_list and goods id, and dismisses the dialog only on a 200 response code;
 * createDialog must run before show.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.qhs.adapter.TitleTypeListAdapter;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddQhsTypeChoseDialog extends Dialog {

    List<List<ZgDetail.SpecBean>> list;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_discountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    String shopId;
    String shop_id;
    @BindView(R.id.btn_reduce)
    ImageView btnReduce;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.imgGoods)
    ImageView imgGoods;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lable_recyclerView)
    AutoNewLineLayout lableRecyclerView;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.lable_recyclerView2)
    AutoNewLineLayout lableRecyclerView2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    List<List<ZgDetail.SpecBean>> specList;

    ISure dialog;
    private float total;
    TitleTypeListAdapter adapter;
    /**
     * Titles of the spec groups in order; its size decides whether one or two tag rows are shown
     * and which ids the add button requires.
     */
    List<String> stringList;

    /**
     * Quantity changed by the plus and minus buttons, starting at 1; addCar sends the text of
     * tvNum rather than this field.
     */
    int number = 1;
    ZgDetail data;
    /**
     * Index of the last tapped tag in the first group, -1 until one is tapped.
     */
    public int oldPosition = -1;
    /**
     * Chosen value ids of the first and second group; empty means nothing chosen yet, which the
     * add button's check relies on.
     */
    private String id1 = "";
    private String id2 = "";
    /**
     * Ids sent with the cart request: one id, or two joined by a comma.
     */
    String vid_list;
    List<ZgDetail.SpecBean> mlist1;
    List<ZgDetail.SpecBean> mlist2;

    public Context context;

    public AddQhsTypeChoseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public AddQhsTypeChoseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public interface ISure {
        void clickCancel();

        void clickSure();
    }

    public AddQhsTypeChoseDialog createDialog(final ISure dialogSubmite, List<List<ZgDetail.SpecBean>> specList, ZgDetail data) {
        // Views are bound only after setContentView, so every view field is null until this method
        // runs; it must be called before show.
        this.specList = specList;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.add_type_chose_dialog);
        ButterKnife.bind(this);


        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = window.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = window.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = screenWidth;
        // Full width and 65 percent of the screen height, for example 1248 pixels on a 1920 pixel
        // tall display.
        lp.height = (int) (screenHeight * 0.65);
        window.setAttributes(lp);
        this.dialog = dialogSubmite;
        this.shopId = shop_id;
        this.list = specList;
        this.data = data;
        tvGoodsName.setText(data.getProduct().getName());
        tvDiscountPrice.setText(data.getProduct().getDiscount_price() + "");
        tvStock.setText("库存" + data.getProduct().getStock());
        // A null or empty picture list skips the image load.
        if (data.getProduct().getPic() != null && !data.getProduct().getPic().isEmpty()) {
            Glide.with(context).load("https://api.mall.example/beer" + data.getProduct().getPic().get(0)).apply(new RequestOptions().
                    placeholder(R.drawable.no_banner).error(R.drawable.no_banner)).into(imgGoods);
        }
        List<String> mlist = new ArrayList<>();
        mlist.add("MTP-1375L-1A");
        mlist.add("MTP-1375D-1AVDF");
        stringList = new ArrayList<>();
        if (specList != null) {
            for (List<ZgDetail.SpecBean> specBean : specList) {
                // Each group's title comes from its first entry, so an empty inner list throws
                // IndexOutOfBoundsException here.
                stringList.add(specBean.get(0).getSpec_name());
            }


        }


        // With no groups nothing is shown and neither id is required; with two or more, only the
        // first two groups get tag rows.
        if (stringList.size() > 0) {
            if (stringList.size() > 1) {
                tvTitle1.setText(stringList.get(0));
                tvTitle2.setText(stringList.get(1));
                tvTitle2.setVisibility(View.VISIBLE);
                lableRecyclerView.setVisibility(View.VISIBLE);
                lableRecyclerView2.setVisibility(View.VISIBLE);
                // Copy of the first group's entries; the click listeners below index into it with
                // the tag's position.
                mlist1 = new ArrayList<>();
                if (specList != null) {
                    for (ZgDetail.SpecBean specBean : specList.get(0)) {
                        mlist1.add(specBean);
                    }
                }

                for (int i = 0; i < mlist1.size(); i++) {
                    // One inflated tag per entry is added to the row, so a tag's child index in
                    // the row matches its entry's index in mlist1.
                    View contentTags = LayoutInflater.from(context).inflate(R.layout.item_content_tags, null);
                    final TextView tv = (TextView) contentTags.findViewById(R.id.content_tags);
                    tv.setText(mlist1.get(i).getSpec_value());
                    tv.setPadding(34, 16, 34, 16);

                    lableRecyclerView.addView(contentTags);
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears the selection on every tag in the row before marking the
                            // tapped one, giving a single choice per group; tapping the second of
                            // three tags sets oldPosition to 1 and id1 to that entry's v_id.
                            for (int i = 0; i < mlist1.size(); i++) {
                                lableRecyclerView.getChildAt(i).setSelected(false);
                            }
                            tv.setSelected(true);
                            oldPosition = finalI;
                            id1 = mlist1.get(finalI).getV_id();
                        }
                    });
                }

                // Second group, built the same way but recording its choice in id2 and leaving
                // oldPosition alone.
                mlist2 = new ArrayList<>();
                if (specList != null) {
                    for (ZgDetail.SpecBean specBean : specList.get(1)) {
                        mlist2.add(specBean);
                    }
                }
                for (int i = 0; i < mlist2.size(); i++) {
                    View contentTags = LayoutInflater.from(context).inflate(R.layout.item_content_tags, null);
                    final TextView tv = (TextView) contentTags.findViewById(R.id.content_tags);
                    tv.setText(mlist2.get(i).getSpec_value());
                    tv.setPadding(34, 16, 34, 16);
                    lableRecyclerView2.addView(contentTags);
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int i = 0; i < mlist2.size(); i++) {
                                lableRecyclerView2.getChildAt(i).setSelected(false);
                            }
                            tv.setSelected(true);
                            id2 = mlist2.get(finalI).getV_id();
                        }
                    });
                }

            } else {
                // Single group: the second title and row are hidden and only id1 gets filled.
                tvTitle1.setText(stringList.get(0));
                tvTitle2.setVisibility(View.GONE);
                lableRecyclerView2.setVisibility(View.GONE);
                tvTitle1.setText(stringList.get(0));
                // The listeners below read this local list, not the mlist1 field.
                List<ZgDetail.SpecBean> mlist1 = new ArrayList<>();
                if (specList != null) {
                    for (ZgDetail.SpecBean specBean : specList.get(0)) {
                        mlist1.add(specBean);
                    }
                }

                for (int i = 0; i < mlist1.size(); i++) {
                    View contentTags = LayoutInflater.from(context).inflate(R.layout.item_content_tags, null);
                    final TextView tv = (TextView) contentTags.findViewById(R.id.content_tags);
                    tv.setText(mlist1.get(i).getSpec_value());

                    lableRecyclerView.addView(contentTags);

                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int i = 0; i < mlist1.size(); i++) {
                                lableRecyclerView.getChildAt(i).setSelected(false);
                            }
                            tv.setSelected(true);
                            oldPosition = finalI;
                            id1 = mlist1.get(finalI).getV_id();
                        }
                    });
                }
            }


        }


        // The adapter gets the whole detail object and fills recyclerView; nested scrolling is
        // turned off so the list does not scroll separately from its parent.
        adapter = new TitleTypeListAdapter(context, this.data);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickCancel();
            }
        });

        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shown count; at 1 the tap is ignored, so this button never takes the
                // quantity below 1.
                if (Integer.valueOf(tvNum.getText().toString()) > 1) {
                    number--;
                    tvNum.setText("" + number);
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number++;
                tvNum.setText("" + number);
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every shown group must have a choice: both ids with two groups, id1 with one; a
                // missing choice shows a toast and sends nothing.
                if (stringList.size() > 0) {
                    if (stringList.size() > 1) {
                        if (TextUtils.isEmpty(id1) || TextUtils.isEmpty(id2)) {
                            ToastUtils.showToast(context, "请先选择商品规格型号!");
                            return;
                        }
                    } else if (stringList.size() == 1) {
                        if (TextUtils.isEmpty(id1)) {
                            ToastUtils.showToast(context, "请先选择商品规格型号!");
                            return;
                        }
                    }
                }
                // With ids 12 and 34 chosen, vid_list becomes "12,34"; with no groups it keeps its
                // earlier value, null on the first add.
                if (stringList.size() > 0) {
                    if (stringList.size() > 1) {
                        vid_list = id1 + "," + id2;
                    } else {
                        vid_list = id1;
                    }
                }
                addCar();
            }
        });


        return this;
    }

    private void addCar() {
        // The request parameters are num from the shown count, the chosen value ids and the
        // product's goods id; the user token travels in the query string.
        GetNet getNet = new GetNet(context);

        HashMap<String, String> params = new HashMap<>();
        params.put("num", tvNum.getText().toString());
        params.put("vid_list", vid_list);
        params.put("goods_id", data.getProduct().getGoods_id() + "");
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                // The body is parsed as HttpResult; only code 200 closes the dialog, and any other
                // code shows the server message and leaves the choices in place.
                HttpResult httpResult = new Gson().fromJson(result, HttpResult.class);
                if (httpResult.getCode()==200){
                    ToastUtils.showToast(context,"添加成功，在购物车等亲呦～");
                    dismiss();
                }else{
                    ToastUtils.showToast(context,httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                // Failures reported by GetNet show the generic network error string and keep the
                // dialog open.
                ToastUtils.showToast(context,context.getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        getNet.getRequestJsonData("https://api.mall.example/beer/app/cart.php?rec=add&token=" + HCFPreference.getInstance().getToken(context),params);

    }

    private String unicode2String(String unicodeText) {
        StringBuilder string = new StringBuilder();
        int start = 0;
        while (true) {
            int index = unicodeText.indexOf("\\u", start);
            if (index == -1) {
                // 读到一串普通字符串
                return string.append(unicodeText.substring(start)).toString();
            }
            // 处理两个转义序列中间的普通字符串
            string.append(unicodeText.substring(start, index));
            // index + 5 is the position of the last of the four hex digits, so this checks that
            // the whole escape fits; non-hex digits make parseInt throw NumberFormatException.
            if (index + 5 < unicodeText.length()) {
                start = index + 6;
                string.append((char) Integer.parseInt(unicodeText.substring(index + 2, start), 16));
            } else {
                // incomplete escape at the end: keep the rest as it is
                return string.append(unicodeText.substring(index)).toString();
            }
        }
    }

}
