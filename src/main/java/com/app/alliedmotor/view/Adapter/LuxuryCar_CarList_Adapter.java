/*
 * Renders a vertical list of titled sections, one per CarListItem. Each section holds a nested
 * RecyclerView laid out as a two-column grid. The grid's adapter comes from the overridable
 * carsAdapter hook, so subclasses change only the card type while the title and grid handling stay
 * here.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.LuxuryCar.CarDatasItem;
import com.app.alliedmotor.model.LuxuryCar.CarListItem;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;

import java.util.ArrayList;

/**
 * Outer luxury list: one titled two-column grid per CarListItem. The grid is the full luxury car
 * list (LuxuryList_Fullcar_Adapter), so there is no "view all".
 */
public class LuxuryCar_CarList_Adapter extends RecyclerView.Adapter<LuxuryCar_CarList_Adapter.ViewHolder> {
    Context mcontext;
    /**
     * This empty list is replaced by the constructor argument, so the adapter always works on the
     * caller's list itself.
     */
    ArrayList<CarListItem> carListItems = new ArrayList<>();

    public LuxuryCar_CarList_Adapter(Context mcontext, ArrayList<CarListItem> carListItems) {
        this.mcontext = mcontext;
        this.carListItems = carListItems;
    }

    /** The grid adapter for one row's cars. */
    RecyclerView.Adapter<?> carsAdapter(ArrayList<CarDatasItem> cars) {
        // Package-private so that subclasses in this package can override it. Each call returns a
        // fresh adapter bound to the given row's cars.
        return new LuxuryList_Fullcar_Adapter(mcontext, cars);
    }

    @NonNull
    @Override
    public LuxuryCar_CarList_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_rv_homepagebrandslection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LuxuryCar_CarList_Adapter.ViewHolder holder, int position) {
        holder.textview1.setText(carListItems.get(position).getTitle());
        // The layout manager and adapter are replaced on every bind. A recycled section therefore
        // shows the new row's cars, never the previous row's grid.
        holder.rv_list_festivals.setLayoutManager(new GridLayoutManager(mcontext, 2));
        holder.rv_list_festivals.setAdapter(carsAdapter(carListItems.get(position).getCarDatas()));
    }

    @Override
    public int getItemCount() {
        return carListItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewSemiBold textview1;
        RecyclerView rv_list_festivals;

        public ViewHolder(View itemView) {
            super(itemView);
            textview1 = itemView.findViewById(R.id.textview1);
            rv_list_festivals = itemView.findViewById(R.id.rv_list_festivals);
        }
    }
}
