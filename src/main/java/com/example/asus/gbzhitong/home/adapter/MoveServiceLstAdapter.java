/*
 * Shows one row per entry in the string list given to the constructor, using the moving-service
 * layout, and reads no values from the list. Any row click opens MoveDetailActivity with a plain
 * Intent that has no extras.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.activity.MoveDetailActivity;

import java.util.List;

public class MoveServiceLstAdapter extends RecyclerView.Adapter<MoveServiceLstAdapter.MyViewHolder> {
    Context context;
    List<String>datas;
    /**
     * Keeps the caller's list reference, so the row count follows that list once the adapter is
     * notified.
     */
    public MoveServiceLstAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas=datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int intviewType) {
        View view = View.inflate(context, R.layout.item_moving_service, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which this
                // Intent does not set.
                context.startActivity(new Intent(context, MoveDetailActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {

        // The count is the size of the constructor's list, which must be non-null.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        /**
         * No ButterKnife.bind call is made, so tvYear and tvDetail are not injected here.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
