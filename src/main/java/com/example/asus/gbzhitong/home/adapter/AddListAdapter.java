/*
 * Binds each GhProduct to an editable row and writes edits back into that product. The +/- buttons
 * change goods_num, and per-holder TextWatchers copy the name and description into the product as
 * the user types. Taps on the picture and on delete go to the two listeners with the product and
 * its bound position; the adapter removes no rows and sets no pictures itself. Rows appear only
 * after setData.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.GhProduct;
import com.example.asus.gbzhitong.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable goods rows of a new harbor order: picture, name, description and count with +/-, and a
 * delete button. Edits are written into the same GhProduct objects the caller holds.
 */
public class AddListAdapter extends RecyclerView.Adapter<AddListAdapter.MyViewHolder> {
    /**
     * Holds the caller's GhProduct objects themselves, so every edit is visible to the caller
     * without a callback.
     */
    List<GhProduct> mData = new ArrayList<>();
    Context context;
    private OnItemClickListener onItemClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public AddListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder sets the layout params.
        return new MyViewHolder(View.inflate(context, R.layout.item_add_list, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final GhProduct info = mData.get(position);
        // A recycled holder still carries the watchers of the row it showed before; they go
        // before this row's text is set, so that text isn't written into the other product.
        if (holder.nameWatcher != null) {
            // On a holder's first bind both watchers are null, so this step is skipped. Both are
            // always set together below, so checking one is enough.
            holder.etName.removeTextChangedListener(holder.nameWatcher);
            holder.etDesc.removeTextChangedListener(holder.descWatcher);
        }
        // Nothing watches this field, so the stored goods_num changes only through the +/-
        // buttons.
        holder.tvNumber.setText(info.getGoods_num());
        holder.etDesc.setText(info.getGoods_desc());
        holder.etName.setText(info.getGoods_name());
        // The image handler finds the row that gets the picked picture by this index.
        info.setPostion(position);
        // A row added with tv_add has no picture yet, so its filename decodes to nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(info.getFilename() + "");
        if (bitmap != null) {
            holder.ivPicture.setImageBitmap(bitmap);
        } else {
            holder.ivPicture.setImageResource(R.drawable.add_image);
        }
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, goods_num "2" becomes "3" in the product and then in the field.
                // goods_num must parse as an integer.
                Integer tv = Integer.valueOf(info.getGoods_num()) + 1;
                info.setGoods_num(tv + "");
                holder.tvNumber.setText(info.getGoods_num());
            }
        });
        holder.ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "1" becomes "0", while "0" shows a toast and stays "0".
                Integer tv = Integer.valueOf(info.getGoods_num());
                // The count stops at 0.
                if (tv >= 1) {
                    info.setGoods_num((tv - 1) + "");
                    holder.tvNumber.setText(info.getGoods_num());
                } else {
                    ToastUtils.showToast(context, "不能更少了");
                }
            }
        });
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured at bind time together with the product.
                    onItemClickListener.clickListener(info, position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.clickListener(info, position);
                }
            }
        });
        // New watchers are made on each bind so they capture this row's product. They are kept on
        // the holder so the next bind can remove them.
        holder.nameWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                info.setGoods_name(s.toString());
            }
        };
        holder.descWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                info.setGoods_desc(s.toString());
            }
        };
        // Added after the setText calls above, so filling the fields at bind time does not fire
        // them.
        holder.etName.addTextChangedListener(holder.nameWatcher);
        holder.etDesc.addTextChangedListener(holder.descWatcher);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the rows with the given products (the same objects, not copies). Null is ignored.
     */
    public void setData(List<GhProduct> data) {
        if (data != null) {
            mData.clear();
            // Copies references, not products, so the rows and the caller share the same objects.
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves beforeTextChanged and onTextChanged empty, so the watchers above only override
     * afterTextChanged.
     */
    abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num)
        EditText tvNumber;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.et_desc)
        EditText etDesc;
        @BindView(R.id.iv_jian)
        ImageView ivJian;
        /**
         * Bound as a plain View because only its click is used.
         */
        @BindView(R.id.tv_add)
        View ivAdd;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        /**
         * Set on each bind and removed at the start of the next; both are null before the first
         * bind.
         */
        TextWatcher nameWatcher;
        TextWatcher descWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 条目图片点击监听
     */
    public interface OnItemClickListener {
        void clickListener(GhProduct product, int position);
    }

    public interface OnDeleteClickListener {
        void clickListener(GhProduct product, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Picture taps are passed through; replacing the listener affects existing rows too,
        // because the handlers read this field at tap time.
        this.onItemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        // Delete taps are passed through; the caller must remove the product and refresh the rows.
        this.onDeleteClickListener = listener;
    }
}
