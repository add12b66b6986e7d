/*
 * Shows the shopping cart as an expandable list. Each group is a shop from groupArray, and its
 * children are that shop's goods, while the parallel lists in childArray supply the child counts.
 * Selection is stored on the beans themselves: toggling a shop sets all of its goods, and toggling
 * one good recomputes its shop's flag. After either change, the owning ShoppingCartActivity is
 * asked to update its select-all button and its total price, and a single good's toggle is also
 * sent to the server by editCart. The quantity buttons share one value field, which is loaded from
 * the row's displayed count, stepped within minValue and maxValue, and reported through
 * OnValueChangeListener.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CarData;
import com.example.asus.gbzhitong.home.activity.GoodsDetailActivity;
import com.example.asus.gbzhitong.home.activity.ShoppingCartActivity;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * 购物车列表Adapter
 */
public class ShopCartAdapter extends BaseExpandableListAdapter {
    /**
     * Shops in display order, held as the caller's own list object, so changes the caller makes
     * show after notifyDataSetChanged.
     */
    private List<CarData.ListBean> groupArray;
    /**
     * One goods list per shop, at the same index as groupArray. Its sizes must match each shop's
     * getGoods(), because the counts come from here but the bound rows are read from groupArray.
     */
    private List<List<CarData.ListBean.GoodsBean>> childArray;
    /**
     * The cart screen. It inflates rows, starts detail screens, and receives the state_Btn and
     * computePrice calls after selection changes.
     */
    ShoppingCartActivity mContext;
    private Handler mHandler;
    /**
     * Adapter-wide, not per row. It holds the value from the most recent changeChildSelect, which
     * is "1" when the good was selected before the call and "2" when it was not.
     */
    String add_type;
    private ShoppingCartActivity activity;

    public ShopCartAdapter(ShoppingCartActivity context, List<CarData.ListBean> groups, List<List<CarData.ListBean.GoodsBean>> child, Handler Handler) {
        mContext = context;
        groupArray = groups;
        childArray = child;
        mHandler = Handler;
    }

    @Override
    public int getGroupCount() {
        return groupArray == null ? 0 : groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null childArray gives zero children. Otherwise groupPosition must be a valid index
        // into it.
        return childArray == null ? 0 : childArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group, which is enough because hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in the tag, so the views are not bound again.
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.setGroupData(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.setChildData(groupPosition, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        /**
         * Position from the latest bind, so a click acts on the shop now shown in this row.
         */
        int groupPosition;
        @BindView(R.id.rb_select)
        RadioButton rbSelect;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        private void setGroupData(int groupPosition) {
            this.groupPosition = groupPosition;
            tvShopName.setText(groupArray.get(groupPosition).getShop_name());
            // Shows the state through the view's selected state, not its checked state.
            rbSelect.setSelected(groupArray.get(groupPosition).getIsSelect());
        }

        @OnClick({R.id.rb_select, R.id.tv_edit, R.id.tv_shop_name})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rb_select:
                    //点击父选择框时回调
                    changeGroupSelect(groupPosition);
                    break;
                case R.id.tv_edit:
                    // The edit label only redraws the list; it changes no data.
                    notifyDataSetChanged();
                    break;
                case R.id.tv_shop_name:
                    Intent intent = new Intent(mContext, SurroundingShopsDetailActivity.class);
                    // The detail screen receives the shop id under the extra key "id".
                    intent.putExtra("id", groupArray.get(groupPosition).getShop_id());
                    mContext.startActivity(intent);
                    break;

            }

        }
    }

    /**
     * Every good is set to the opposite of the shop's current flag, and then the shop flag is
     * flipped to match. For example, a selected shop with 3 goods leaves all 3 unselected. The
     * redraw happens before the activity recounts the select-all state and the price.
     */
    private void changeGroupSelect(int groupPosition) {
        CarData.ListBean goodsBeanList = groupArray.get(groupPosition);
        List<CarData.ListBean.GoodsBean> goodsBean = goodsBeanList.getGoods();
        if (goodsBeanList.getIsSelect()) {
            // 全选未选中状态
            for (int i = 0; i < goodsBean.size(); i++) {
                goodsBean.get(i).setisSelect(false);
            }
            goodsBeanList.setIsSelect(false);
        } else {
            for (int i = 0; i < goodsBean.size(); i++) {
                goodsBean.get(i).setisSelect(true);
            }
            goodsBeanList.setIsSelect(true);
        }
        notifyDataSetChanged();//刷新
        mContext.state_Btn();//改变全选按钮状态
        mContext.computePrice(); //计算总价
    }

    /**
     * add_type is the state after the toggle: "2" when the item becomes selected, "1" when it
     * becomes unselected. editCart sends this value, so it must run after this method.
     */
    public void changeChildSelect(int groupPosition, int childPosition) {
        if (groupArray != null) {
            CarData.ListBean group = groupArray.get(groupPosition);
            List<CarData.ListBean.GoodsBean> goods = group.getGoods();
            CarData.ListBean.GoodsBean bean = goods.get(childPosition);
            // Writes back the same flag in each branch; what it records is add_type from the state
            // before toggle() runs.
            if (bean.isSelect()) {
                bean.setisSelect(true);
                add_type = "1";
            } else {
                bean.setisSelect(false);
                add_type = "2";
            }
            bean.toggle();
            // Updates the shop's flag from its goods before the redraw, so the group row shows the
            // new state.
            getChildTrueNum(groupPosition);
            notifyDataSetChanged();
            mContext.computePrice();
        }
    }

    /**
     * Counts the selected goods in one shop and marks the shop selected only when every good is
     * selected. With 3 goods and 2 selected, num is 2, which is not 3, so the shop is unselected.
     * An empty goods list gives 0 == 0, so the shop is marked selected.
     */
    public void getChildTrueNum(int groupPosition) {
        CarData.ListBean goodsBeanList = groupArray.get(groupPosition);
        List<CarData.ListBean.GoodsBean> goodsBean = goodsBeanList.getGoods();
        int num = 0;
        for (int i = 0; i < goodsBean.size(); i++) {
            if (goodsBean.get(i).isSelect()) {
                num += 1;
            }
        }
        if (num == goodsBean.size()) {
            // 当子选中数量==total数量,去改变业务逻辑层，改变父选框
            groupArray.get(groupPosition).setIsSelect(true); //选中状态
        } else {
            groupArray.get(groupPosition).setIsSelect(false);
        }

        mContext.state_Btn();//改变全选按钮状态
    }

    class ChildViewHolder {
        @BindView(R.id.rb_select_goods)
        RadioButton rbSelectGoods;
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.btn_reduce)
        ImageView btnReduce;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.btn_add)
        ImageView btnAdd;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.img)
        CardView img;
        View itemView;
        int groupPosition, childPosition;
        /**
         * The bean and id from the latest bind, read by the click handlers so they act on the good
         * now shown.
         */
        CarData.ListBean.GoodsBean childBean;
        String goodsId;
        /**
         * 1 for the add button, 2 for the reduce button, passed through to the listener.
         */
        private int type;

        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        private void setChildData(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            CarData.ListBean.GoodsBean goodsBean = groupArray.get(groupPosition).getGoods().get(childPosition);
            childBean = goodsBean;
            tvGoodsName.setText(goodsBean.getGoods_name());
            goodsId = goodsBean.getGoods_id();
            // Only the first picture is shown, and none for an empty getGoods_pic(). Its path is
            // appended to the base host.
            Picasso.with(mContext).load(goodsBean.getGoods_pic().isEmpty() ? null : "https://app.example/beer" + goodsBean.getGoods_pic().get(0)).
                    error(R.drawable.no_banner).into(imgGoods);
            tvGoodsPrice.setText(goodsBean.getPrice() + "");
            // The original price shows only when it is present; otherwise it is cleared.
            if (!TextUtils.isEmpty(goodsBean.getOriginal_price())) {
                tvOriginalPrice.setText(goodsBean.getOriginal_price() + "");
            } else {
                tvOriginalPrice.setText("");
            }
            tvNum.setText(goodsBean.getNumber() + "");
            rbSelectGoods.setSelected(goodsBean.isSelect());
            // A new listener replaces the old one on each bind. It reads childBean and
            // groupPosition when clicked, so it opens the good bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("id", childBean.getGoods_id() + "");
                    intent.putExtra("shop_id", groupArray.get(groupPosition).getShop_id());
                    mContext.startActivity(intent);
                }
            });

        }

        @OnClick({R.id.rb_select_goods, R.id.tv_delete, R.id.btn_add, R.id.btn_reduce})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_delete:
                    // Delete only redraws the list; it removes nothing.
                    notifyDataSetChanged();
                    break;
                case R.id.rb_select_goods:
                    changeChildSelect(groupPosition, childPosition);
                    // Runs after changeChildSelect so the request carries the add_type that call
                    // just set.
                    editCart();
                    break;
                case R.id.btn_add:
                    type = 1;
                    // value is shared by all rows, so it is first loaded from this row's displayed
                    // count. For example, a row showing "3" sets value to 3, and the add then
                    // shows "4" and reports 4 with type 1.
                    getValue(tvNum);
                    add(tvNum, type, goodsId, childBean);
                    break;
                case R.id.btn_reduce:
                    type = 2;
                    getValue(tvNum);
                    reduce(tvNum, type, goodsId, childBean);
                    break;
            }
        }

        /**
         * Sends add_type and the good's id, with the stored token in the query string, to the
         * editCart endpoint.
         */
        private void editCart() {
            GetNet net = new GetNet(mContext);
            HashMap<String, String> parmas = new HashMap<String, String>();

            parmas.put("add_type", add_type);
            parmas.put("goods_id", groupArray.get(groupPosition).getGoods().get(childPosition).getGoods_id());
            net.setRequestListener(new GetNet.RequestListener() {
                @Override
                public void startLoading() {
                    Logger.e("开始请求");
                }

                @Override
                public void parseData(String data) {
                    Log.i("成功", data);
                    HttpData httpData = new Gson().fromJson(data, HttpData.class);
                    int code = httpData.getCode();
                    // Only a non-200 code is reported. The selection already changed on screen
                    // stays as it is either way.
                    if (code != 200) {
                        ToastUtils.showToast(mContext, "提交失败！");
                    }

                }

                @Override
                public void parseErrorData(String data) {
                    // On a network failure only a toast is shown; the local selection is not
                    // restored.
                    ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
                }

                @Override
                public void parseCacheData(String data) {

                }
            });
            net.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=editCart&token=" + HCFPreference.getInstance().getToken(mContext), parmas);

        }
    }

    /**
     * 减
     *
     * @param showNumberView
     * @param type
     * @param goodsId
     * @param childBean
     */
    private void reduce(TextView showNumberView, int type, String goodsId, CarData.ListBean.GoodsBean childBean) {
        // At the minimum the count stays the same and only a toast is shown.
        if (value > minValue) {
            // With value 2 the count becomes 1. At the minimum the method returns before the text
            // or the listener is touched.
            value--;
        } else {
            ToastUtils.showToast(mContext, "该宝贝不能减少了哦!");
            return;
        }
        setValue(showNumberView, value);

        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value, type, goodsId, childBean);
        }
    }

    private void add(TextView showNumberView, int type, String goodsId, CarData.ListBean.GoodsBean childBean) {
        // 大于最大值的时候，点击:imgAdd的时候不做相应的操作
        if (value < maxValue) {
            value++;
        }
        // This also runs at the maximum. With value 10, the text is rewritten as 10 and the
        // listener is still told 10 with type 1.
        setValue(showNumberView, value);

        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value, type, goodsId, childBean);
        }

    }


    /**
     * One count for the whole adapter, overwritten by getValue before each add or reduce, so its
     * starting value only matters if neither runs first.
     */
    private int value = 1;//初始值
    private int minValue = 1;//最小值
    /**
     * The buttons step the count only within 1 to 10 by default; getValue can still load any
     * number from the row's text.
     */
    private int maxValue = 10;//最大值

    /**
     * 获得值
     */
    public int getValue(TextView Number) {
        String valueString = Number.getText().toString().trim();
        if (valueString != null) {
            // Empty or non-numeric text makes Integer.valueOf throw NumberFormatException.
            value = Integer.valueOf(valueString);
        }
        return value;
    }

    /**
     * 设置值
     */
    public void setValue(TextView showNumberView, int value) {
        // Updates the shared count and this row's text together.
        this.value = value;
        showNumberView.setText(value + "");
    }

    /**
     * 获得最小值
     *
     * @return
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * 设置最小值
     *
     * @param minValue
     */
    public void setMinValue(int minValue) {
        // No check against maxValue; add and reduce compare against whatever pair is set.
        this.minValue = minValue;
    }

    /**
     * 获得最大值
     *
     * @return
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 设置最大值
     *
     * @param maxValue
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }


    /**
     * One listener for all rows. When it is null, quantity changes only update the text.
     */
    private OnValueChangeListener onValueChangeListene;

    /**
     * 供外部使用的listener
     *
     * @param onValueChangeListener
     */
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListene = onValueChangeListener;
    }

    /**
     * 数量变化回调
     */
    public interface OnValueChangeListener {
        /**
         * value is the new count and type is 1 for add or 2 for reduce. With reduce it is only
         * called when the count actually dropped.
         */
        public void onValueChange(int value, int type, String goodsId, CarData.ListBean.GoodsBean childBean);
    }
}
