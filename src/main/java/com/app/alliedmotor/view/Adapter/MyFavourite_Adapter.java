/*
 * Lists favourite cars as cards with an image, a make-and-model title, year, variant code, price
 * and a check box. The check box mirrors each DataItem's selected flag. A click first writes the
 * new checked state back into the item, then calls I_MyFavourite. The listener can therefore rely
 * on the flags of all items being current when it runs.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.MyFavourite.DataItem;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Favourite cars with a tick box each. A tick sets the item's selected flag, then tells the
 * listener, which reads the flags of all items.
 */
public class MyFavourite_Adapter extends RecyclerView.Adapter<MyFavourite_Adapter.ViewHolder> {
    private Context mcontext;
    ArrayList<DataItem> dataItems;
    /**
     * Supplied by the caller and called on every check box click. It is never checked for null.
     */
    I_MyFavourite listener;

    public MyFavourite_Adapter(Context mcontext, ArrayList<DataItem> dataItems, I_MyFavourite listener) {
        this.mcontext = mcontext;
        this.dataItems = dataItems;
        this.listener = listener;
    }

    /**
     * Receives the clicked item and its current adapter position after the item's selected flag
     * has been updated.
     */
    public interface I_MyFavourite {
        void on_CarSelected(DataItem dataItem, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_myfavourite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataItem item = dataItems.get(position);
        Glide.with(mcontext).load(item.carImage).into(holder.ic_car);
        // Make and model are joined with a single space. A null part prints as the text "null".
        holder.tv_cartitle.setText(item.makename + " " + item.modelName);
        holder.tv_modelyear.setText(item.modelYear);
        holder.tv_varientcode.setText(item.varientCode);
        // A null or empty price shows "Price on Request". Otherwise currency and price follow a
        // fixed prefix: a currency of C and a price of P give "From * C P".
        holder.tv_price.setText(item.price == null || item.price.isEmpty() ? "Price on Request" : "From * " + item.currencyName + " " + item.price);
        // The checked state is restored from the item before the listener is attached. setChecked
        // does not fire an OnClickListener, so rebinding a recycled row never reports a selection.
        holder.checkbox.setChecked(item.isSelected());
        holder.checkbox.setOnClickListener(v -> {
            // By the time the click listener runs, the check box has already toggled. isChecked
            // therefore gives the new state, which is stored on the item.
            item.setSelected(holder.checkbox.isChecked());
            // getAdapterPosition is read at click time rather than using the bound position. It
            // reflects where the holder sits now.
            listener.on_CarSelected(item, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        ImageView ic_car;
        CustomTextViewSemiBold tv_cartitle, tv_price;
        CustomTextViewRegular tv_modelyear, tv_varientcode;

        public ViewHolder(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox_fav);
            ic_car = itemView.findViewById(R.id.ic_car);
            tv_cartitle = itemView.findViewById(R.id.tv_cartitle);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_modelyear = itemView.findViewById(R.id.tv_modelyear);
            tv_varientcode = itemView.findViewById(R.id.tv_varientcode);
        }
    }
}
