package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.CarDetail.VarientListItem;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;

import java.util.ArrayList;

/**
 * Variant chips of the variant filter. The chip named selectedname is highlighted; a tap
 * highlights the tapped chip and reports its mainId (the car id).
 */
public class CarDetailAdapter_VarientList extends RecyclerView.Adapter<CarDetailAdapter_VarientList.ViewHolder> {
    private Context mcontext;
    ArrayList<VarientListItem> items;
    VarientOption listener;
    String selectedname;

    public CarDetailAdapter_VarientList(Context mcontext, ArrayList<VarientListItem> items, VarientOption listener, String selectedname) {
        this.mcontext = mcontext;
        this.items = items;
        this.listener = listener;
        this.selectedname = selectedname;
    }

    public interface VarientOption {
        void onVarientOption(String data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_cardetail_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VarientListItem item = items.get(position);
        boolean selected = item.varientCode.equals(selectedname);
        holder.tv_option.setText(item.varientCode);
        holder.tv_option.setBackgroundResource(selected ? R.drawable.cardview_round_plain_blue : R.drawable.cardview_round_plain_white);
        holder.tv_option.setTextColor(selected ? Color.WHITE : Color.BLACK);
        holder.tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedname = item.varientCode;
                notifyDataSetChanged();
                listener.onVarientOption(item.mainId);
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
