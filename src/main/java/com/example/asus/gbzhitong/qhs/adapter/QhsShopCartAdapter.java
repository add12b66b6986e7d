/*
 * Shows shop groups, each with its goods as children, in an expandable list that hosts a
 * ShoppingCartActivity. Child counts come from childArray, but child data is read from each
 * group's getGoods(). Tapping a group's radio selects or clears all of its goods. Tapping a good's
 * radio toggles that good, recomputes the group flag and posts an editCart request carrying
 * add_type. Plus and minus use the shared value field: it is loaded from the row's tvNum, kept
 * between minValue and maxValue, and reported to the OnValueChangeListener with type 1 for add or
 * 2 for reduce. After each selection change the activity's state_Btn and computePrice are called.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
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
import com.example.asus.gbzhitong.helper.ConvertUtils;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.qhs.activity.ShoppingCartActivity;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class QhsShopCartAdapter extends BaseExpandableListAdapter   {
    private ShoppingCartActivity activity;
    ShoppingCartActivity mContext;
    private List<CarData.ListBean> groupArray;
    private List<List<CarData.ListBean.GoodsBean>> childArray;
    private Handler mHandler;
    /**
     * Written by changeChildSelect and read by editCart right after it: "2" when the good was
     * selected before the tap, "1" when it was not.
     */
    String add_type;
    /**
     * One counter shared by all rows. getValue reloads it from the clicked row's tvNum before add
     * or reduce changes it. The bounds default to 1 and 10 and can be changed through the setters.
     */
    private int value = 1;
    private int minValue = 1;
    private int maxValue = 10;

    public QhsShopCartAdapter(ShoppingCartActivity context, List<CarData.ListBean> groupArray, List<List<CarData.ListBean.GoodsBean>> childArray, Handler mHandler) {
        this.mContext = context;
        this.groupArray = groupArray;
        this.childArray = childArray;
        this.mHandler = mHandler;
    }


    @Override
    public int getGroupCount() {
        return groupArray == null ? 0 : groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts come from childArray while setChildData reads groupArray's goods, so both must
        // hold the same number of goods for each group.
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated only when there is no view to recycle; its holder is kept in the
        // tag and fetched again on reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cart_group, parent, false);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        holder.setGroupData(groupPosition);

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_qhs_shop_cart_child, parent, false);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        holder.setChildData(groupPosition, childPosition);

        return view;
    }

    //商品group选中 child选中
    private void changeGroupSelect(int groupPosition) {
        // If the group is selected, it and all its goods are cleared; otherwise all are selected.
        // For example, a cleared group with 1 of 3 goods selected ends with all 3 selected. The
        // list is redrawn before the select-all state and the price are refreshed.
        CarData.ListBean groupData = groupArray.get(groupPosition);
        List<CarData.ListBean.GoodsBean> goodsBean = groupData.getGoods();
        boolean groupSelect =  groupData.getIsSelect();
        if (groupSelect) {

            for(int i = 0; i<goodsBean.size(); i++){
                goodsBean.get(i).setisSelect(false);
                //遍历该分组下面的所有商品

            }
            groupData.setIsSelect(false);
        }else{
            for(int i = 0; i<goodsBean.size(); i++){
                //遍历该分组下面的所有商品
                goodsBean.get(i).setisSelect(true);
            }
            groupData.setIsSelect(true);
        }
        notifyDataSetChanged();
       mContext. state_Btn();//控件全选按钮
        mContext.computePrice();
    }

    //子view选中
    public void changeChildSelect(int groupPosition, int childPosition) {
        // Does nothing when there are no groups.
        if (groupArray != null) {

            // 子view
            CarData.ListBean.GoodsBean goodsBean = groupArray.get(groupPosition).getGoods().get(childPosition);
            // 选中

            if (goodsBean.isSelect()) {
                // The setisSelect calls in these branches only re-store the current flag, so
                // toggle() below is what changes it. add_type records the state before the tap.
                goodsBean.setisSelect(true);
                add_type="2";
            } else {
                goodsBean.setisSelect(false);
                add_type="1";

            }
            // After the flip, getChildTrueNum syncs the group flag and the select-all button, and
            // then the list is redrawn and the price recomputed.
            goodsBean.toggle();
            getChildTrueNum(groupPosition);

            notifyDataSetChanged();
            mContext.computePrice();
            //重新计算价格
        }
    }

    /**
     * The group is marked selected only when every good in it is selected. For example, 2 of 3
     * clears the group, and an empty goods list counts as all selected (0 == 0).
     */
    public void getChildTrueNum(int groupPosition) {
        int num = 0;
        List<CarData.ListBean.GoodsBean> childnBean = groupArray.get(groupPosition).getGoods();
        for (int i = 0; i < childnBean.size(); i++) {
            if (childnBean.get(i).isSelect()) {
                num++;
            }
        }
        if (num == childnBean.size()) {
            groupArray.get(groupPosition).setIsSelect(true);
        } else {
            groupArray.get(groupPosition).setIsSelect(false);

        }
        mContext.state_Btn();//控件全选按钮
    }



    /**
     * At minValue the toast is shown, but setValue still runs and the listener still fires with
     * the unchanged value. For example, value 1 with min 1 reports 1 with type 2.
     */
    private void reduce(TextView view, int type, String goods_id, CarData.ListBean.GoodsBean childBean) {
        if (value > minValue) {
            value--;
        } else {
            ToastUtils.showToast(mContext,"该宝贝不能减少了哦!");
        }
        setValue(view, value);
        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value,type,goods_id,childBean);
        }
    }

    /**
     * At maxValue the value stays the same with no message, and the listener still fires. For
     * example, 10 with max 10 reports 10 with type 1.
     */
    private void add(TextView view, int type, String goods_id, CarData.ListBean.GoodsBean childBean) {

        if (value < maxValue) {
            value++;
        }
        setValue(view, value);
        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value,type,goods_id,childBean);
        }
    }


    /**
     * Loads the shared value from the row's text. Integer.valueOf throws on empty or non-numeric
     * text.
     */
    public int getValue(TextView view) {
        String editVal = view.getText().toString().trim();
        if (editVal != null) {
            value = Integer.valueOf(editVal);
        }

        return value;
    }

    /**
     * Keeps the shared field and the displayed count the same.
     */
    public void setValue(TextView view, int value) {
        this.value = value;
        view.setText(value + "");

    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    private OnValueChangeListener onValueChangeListene;

    /**
     * value is the resulting count. type is 1 from the plus button and 2 from the minus button.
     */
    public interface OnValueChangeListener {
        public void onValueChange( int value,int type,String goods_id,CarData.ListBean.GoodsBean childBean);
    }


    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return  groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return  childPosition;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holds the positions and bean from the last setChildData call; the click handlers act on
     * those.
     */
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
        @BindView(R.id.img)
        CardView img;
        @BindView(R.id.btn_reduce)
        ImageView btnReduce;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.btn_add)
        ImageView btnAdd;
        private int type;
        CarData.ListBean.GoodsBean childBean;
        String goods_id;
        int groupPosition, childPosition;
        View itemView;
        public ChildViewHolder(View itemView) {

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * getValue runs first so the shared value starts from this row's count, not the count of
         * the row clicked last.
         */
        @OnClick({R.id.btn_add, R.id.btn_reduce, R.id.rb_select_goods})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btn_add:
                    type = 1;
                    getValue(tvNum);
                    add(tvNum, type, goods_id, childBean);

                    break;
                case R.id.btn_reduce:
                    type = 2;
                    getValue(tvNum);
                    reduce(tvNum, type, goods_id, childBean);

                    break;
                // changeChildSelect must run before editCart because it sets the add_type that the
                // request sends.
                case R.id.rb_select_goods:
                    changeChildSelect(groupPosition, childPosition);
                    editCart();
                    break;
            }
        }

        /**
         * Sends add_type and the good's id, with the saved token in the query. A reply code other
         * than 200 or a network error only shows a toast, and the local selection change stays in
         * place.
         */
        private void editCart() {

            GetNet getNet =new GetNet(mContext);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("add_type",add_type);
            params.put("goods_id",groupArray.get(groupPosition).getGoods().get(childPosition).getGoods_id());
            getNet.setRequestListener(new GetNet.RequestListener() {
                @Override
                public void startLoading() {
                    Logger.e("开始请求");
                }
                @Override
                public void parseData(String data) {
                    Log.i("成功",data);
                    // Gson maps the reply into HttpData; only its code is checked.
                    HttpData httpData = new Gson().fromJson(data, HttpData.class);

                    if(httpData.getCode()!=200) {
                        ToastUtils.showToast(mContext, "提交失败！");

                    }

                }

                @Override
                public void parseErrorData(String data) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
                }

                @Override
                public void parseCacheData(String data) {
                }

            });
            getNet.getRequestJsonData(  "https://api.example/beer/zhoubianshop/api_v2.php?rec=editCart&token="+
               HCFPreference.getInstance().getToken(mContext),params);


        }

        /**
         * Saves the positions and bean for the click handlers, then fills the row from the bean.
         */
        private void setChildData(int groupPosition, int ChildPostion) {

            this.groupPosition = groupPosition;
            this.childPosition = ChildPostion;
            childBean = groupArray.get(groupPosition).getGoods().get(ChildPostion);
            tvGoodsName.setText(childBean.getGoods_name());
            tvGoodsPrice.setText(childBean.getPrice() + "");
            // add and reduce start from the count shown here.
            tvNum.setText(childBean.getNumber() + "");

            // Indents only the first line of the good's name by 50dp.
            LeadingMarginSpan.Standard ls = new LeadingMarginSpan.Standard(ConvertUtils.dip2px(mContext, 50), 0);
            SpannableString spanableInfo = new SpannableString(tvGoodsName.getText().toString());
            spanableInfo.setSpan(ls, 0, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置文本开头距离
            tvGoodsName.setText(spanableInfo);
            // goods_id is passed to the value listener on plus and minus clicks.
            goods_id = childBean.getGoods_id();

            rbSelectGoods.setSelected(childBean.isSelect());

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {


                }
            });

        }
    }

    /**
     * Keeps the group position from the last setGroupData call for its click handler.
     */
    class GroupViewHolder {

        int groupPosition;
        @BindView(R.id.rb_select)
        RadioButton rbSelect;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;


        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The radio toggles the whole group. Tapping the shop name opens
         * SurroundingShopsDetailActivity with the group's shop_id under "id".
         */
        @OnClick({R.id.rb_select, R.id.tv_shop_name})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rb_select:
                    changeGroupSelect(groupPosition);
                    break;
                case R.id.tv_shop_name:
                    Intent intent = new Intent(mContext, SurroundingShopsDetailActivity.class);
                    intent.putExtra("id",groupArray.get(groupPosition).getShop_id());

                    mContext.startActivity(intent);
                    break;
            }
        }

        /**
         * The radio shows the group's stored flag, so a recycled group row never keeps an old
         * selection.
         */
        private void setGroupData(int groupPosition) {
            this.groupPosition = groupPosition;
            tvShopName.setText(groupArray.get(groupPosition).getShop_name());

            rbSelect.setSelected(groupArray.get(groupPosition).getIsSelect());  //true 表示父项被选中

        }
    }

}
