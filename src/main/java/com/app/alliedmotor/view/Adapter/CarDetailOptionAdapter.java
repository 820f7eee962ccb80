/*
 * Base for the three option-chip lists. A subclass supplies name, which gives both the chip text
 * and the value used to match the selection, and onPick, which receives the tapped item. Binding
 * compares each label with selectedname to choose the blue or the white style. A tap stores the
 * new label, redraws every row and then reports the item.
 */
package com.app.alliedmotor.view.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;

import java.util.ArrayList;

/**
 * Option chips of the variant filter (fuel type, model option, variant). The chip named
 * selectedname is highlighted; a tap highlights the tapped chip and reports it through onPick.
 */
public abstract class CarDetailOptionAdapter<T> extends RecyclerView.Adapter<CarDetailOptionAdapter.ViewHolder> {
    ArrayList<T> items;
    /**
     * Selection is kept by label, not by position, so every item whose label equals it is
     * highlighted. A null value highlights nothing.
     */
    String selectedname;

    CarDetailOptionAdapter(ArrayList<T> items, String selectedname) {
        this.items = items;
        this.selectedname = selectedname;
    }

    abstract String name(T item);

    abstract void onPick(T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_cardetail_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        // name(item) must not return null, because equals is called on it.
        boolean selected = name(item).equals(selectedname);
        holder.tv_option.setText(name(item));
        holder.tv_option.setBackgroundResource(selected ? R.drawable.cardview_round_plain_blue : R.drawable.cardview_round_plain_white);
        holder.tv_option.setTextColor(selected ? Color.WHITE : Color.BLACK);
        holder.tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated and every row rebound before onPick runs. The
                // previously highlighted chip can be anywhere in the list, so notifyDataSetChanged
                // is used rather than updating a single position.
                selectedname = name(item);
                notifyDataSetChanged();
                onPick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The chip's only view; both its style and its click listener are reset on every bind.
         */
        CustomTextViewRegular tv_option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_option = itemView.findViewById(R.id.tv_option);
        }
    }
}
