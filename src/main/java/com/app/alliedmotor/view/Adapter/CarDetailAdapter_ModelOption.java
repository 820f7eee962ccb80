package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.CarDetail.ModelOptionListItem;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;

import java.util.ArrayList;

/**
 * Model option chips of the variant filter. The chip named selectedname is highlighted; a tap
 * highlights the tapped chip and reports its moId and name.
 */
public class CarDetailAdapter_ModelOption extends RecyclerView.Adapter<CarDetailAdapter_ModelOption.ViewHolder> {
    private Context mcontext;
    ArrayList<ModelOptionListItem> items;
    ModelOptionSelected listener;
    String selectedname;

    public CarDetailAdapter_ModelOption(Context mcontext, ArrayList<ModelOptionListItem> items, ModelOptionSelected listener, String selectedname) {
        this.mcontext = mcontext;
        this.items = items;
        this.listener = listener;
        this.selectedname = selectedname;
    }

    public interface ModelOptionSelected {
        void onmodelOptionSelected(String moid, String modelname);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_cardetail_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelOptionListItem item = items.get(position);
        boolean selected = item.modelOptions.equals(selectedname);
        holder.tv_option.setText(item.modelOptions);
        holder.tv_option.setBackgroundResource(selected ? R.drawable.cardview_round_plain_blue : R.drawable.cardview_round_plain_white);
        holder.tv_option.setTextColor(selected ? Color.WHITE : Color.BLACK);
        holder.tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedname = item.modelOptions;
                notifyDataSetChanged();
                listener.onmodelOptionSelected(item.moId, item.modelOptions);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewRegular tv_option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_option = itemView.findViewById(R.id.tv_option);
        }
    }
}
