/*
 * The item count and the view type both derive from list.size and selectMax. The position equal to
 * list.size is the add cell, and every lower position is a picture that Glide loads from its path.
 * setList and setSelectMax change only the fields and call no notify, so the caller must notify
 * before the grid shows the change. Taps go to the add listener given at construction or to the
 * item listener set later.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.asus.gbzhitong.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures followed by an "add" cell while fewer than selectMax are picked. The add
 * cell calls onAddPicClickListener; a picture cell reports its position to OnItemClickListener.
 */
public class AddGridImageAdapter extends RecyclerView.Adapter<AddGridImageAdapter.MyViewHolder> {
    /**
     * View type of the trailing add cell; TYPE_PICTURE marks every other cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    Context context;
    /**
     * The caller's own list is kept, so its later changes show after a notify.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit; once list holds this many items, no add cell is shown.
     */
    private int selectMax = 9;
    /**
     * Passed by each screen ("1", "2" or "3"); kept as given.
     */
    String type;
    /**
     * Given only through the constructor; while it is null, taps on the add cell do nothing.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * The item listener is not set here; it comes from setOnItemClickListener.
     */
    public AddGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, String type) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.type = type;
    }

    /**
     * Read on the next getItemCount, so a notify is needed before the grid reflects it.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra cell for "add" until the limit is reached.
        if (list.size() < selectMax) {
            // For example, 3 pictures with a limit of 9 give 4 cells: positions 0 to 2 are
            // pictures and position 3 is the add cell.
            return list.size() + 1;
        }
        // For example, 9 of 9 gives 9 cells; position 9 is never asked for, so no add cell
        // appears.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position reaches list.size, so every cell is a picture.
        if (position == list.size()) {
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_grid_image, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add cell shows a fixed drawable instead of a loaded image.
            holder.ivImage.setImageResource(R.drawable.add_image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
        } else {
            // Glide loads the path into this holder's view; a new load on the same view replaces
            // any earlier request, so a recycled cell shows its new picture.
            Glide.with(context).load(list.get(position).getPath()).into(holder.ivImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition gives the index at tap time rather than bind time. It
                        // is NO_POSITION (-1) while the item is being removed.
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The cell is inflated with no parent, so its layout params are set here.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
