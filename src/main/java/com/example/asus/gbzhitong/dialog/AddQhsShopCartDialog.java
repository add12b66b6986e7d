/*
 * Shows one product as a bottom sheet with its picture, name, discount price and other product
 * fields, plus a quantity picker. Callers build it, call createDialog with an ISure callback and a
 * Dbdetail, then show it. createDialog sets the layout, binds the views and sizes the window, so
 * no view exists before it runs. Close and buy taps go only to the callback, while plus and minus
 * change just the local count.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ShopCarBean;
import com.example.asus.gbzhitong.home.adapter.AddGoodsListAdapter;
import com.example.asus.gbzhitong.qhs.bean.Dbdetail;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddQhsShopCartDialog extends Dialog {

    List<ShopCarBean.ListBean> list;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_discountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_shengyu_number)
    TextView tvShengyuNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_treasure_no)
    TextView tvTreasureNo;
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
    private float total;
    private AddGoodsListAdapter adapter;

    /**
     * Quantity chosen with the plus and minus buttons, starting at 1; each change is mirrored into
     * tvNum.
     */
    int number = 1;

    public Context context;

    public AddQhsShopCartDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public AddQhsShopCartDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public interface ISure {
        void clickCancel();

        void clickSure();
    }

    public AddQhsShopCartDialog createDialog(final ISure dialogSubmite, Dbdetail data) {


        // The content view must be set before ButterKnife.bind, since binding looks the annotated
        // views up in that layout; every view field is null until this runs.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.add_qhs_shop_car_dialog);
        ButterKnife.bind(this);


        // Fills the screen width and half its height, so on a 1080x1920 display the sheet is 1080
        // by 960 pixels.
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = window.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = window.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = screenWidth;
        lp.height = (int) (screenHeight * 0.50);
        window.setAttributes(lp);
        // An empty picture list passes null, which makes Picasso show the placeholder without a
        // request; otherwise the first picture path is appended to the base address.
        Picasso.with(context).load(data.getProduct().getPic().isEmpty() ? null : "https://api.mall.example/beer" + data.getProduct().getPic().get(0)).
                placeholder(R.drawable.load_bg).into(imgGoods);

        tvGoodsName.setText(data.getProduct().getName());
        tvDiscountPrice.setText(data.getProduct().getDiscount_price());
        // Concatenating an empty string hands setText a string; an int passed directly would be
        // read as a resource id.
        tvShengyuNumber.setText(data.getProduct().getShengyu_number()+"");
        tvNumber.setText("总需要"+data.getProduct().getNumber());
        tvTreasureNo.setText("期号："+data.getProduct().getTreasure_no());


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the caller; the dialog does not dismiss itself here.
                dialogSubmite.clickCancel();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });

        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard reads the shown count, so at 1 a tap does nothing and a count of 3
                // drops to 2.
                if(Integer.valueOf(tvNum.getText().toString())>1) {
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


        return this;
    }
}
