/*
 * Shows car categories for the home brand section, with each row a title above a nested two-column
 * grid fed by NewCar_Dataitems_Adapter_homebrand. Unlike NewCar_CarList_Adapter, this adapter has
 * no view-all button and no card limit, so every car that the nested adapter keeps is shown.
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
import com.app.alliedmotor.model.NewCar.CarDatasItem;
import com.app.alliedmotor.model.NewCar.CarListItem;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;

import java.util.ArrayList;

public class NewCar_CarList_Adapter_homeBrand extends RecyclerView.Adapter<NewCar_CarList_Adapter_homeBrand.ViewHolder> {
    private Context mcontext;
    ArrayList<CarListItem> carListItems = new ArrayList<>();
    NewCar_Dataitems_Adapter_homebrand newCarDataitemsAdapter;
    ArrayList<CarDatasItem> dataItems = new ArrayList<>();


    public NewCar_CarList_Adapter_homeBrand(Context mcontext, ArrayList<CarListItem> carListItems) {

        this.mcontext = mcontext;

        this.carListItems = carListItems;
    }

    @Override
    public NewCar_CarList_Adapter_homeBrand.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_rv_homepagebrandslection, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewCar_CarList_Adapter_homeBrand.ViewHolder holder, int position) {

        // dataItems and newCarDataitemsAdapter are fields overwritten on every bind, so they refer
        // to the row bound last rather than to any one row.
        dataItems = carListItems.get(position).getCarDatas();

        holder.textview1.setText(carListItems.get(position).getTitle());

        // Every bind replaces the nested list's layout manager with a new two-column vertical
        // grid, because a recycled row brings its nested list over from an earlier binding.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rv_list_festivals.setLayoutManager(gridLayoutManager);
        holder.rv_list_festivals.setHasFixedSize(true);


        // The nested adapter's constructor removes cars whose mo id is "0" from the list it is
        // handed, not from a copy.
        newCarDataitemsAdapter = new NewCar_Dataitems_Adapter_homebrand(mcontext, dataItems);
        holder.rv_list_festivals.setAdapter(newCarDataitemsAdapter);

    }


    @Override
    public int getItemCount() {
        // There is one row per category, and a category whose car list is empty after filtering
        // still gets a row with an empty grid.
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
