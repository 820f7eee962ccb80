/*
 * Shows a vertical list of car categories, where each row is a title above a nested two-column
 * grid of that category's cars. For each row, onBindViewHolder passes the row's car list to a new
 * NewCar_Dataitems_Adapter, which shows at most four cards. The row's view-all button is visible
 * only when the category has more than four cars. Pressing that button opens
 * FullNewCarList_Category with the row's title and full car list as extras.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.NewCar.CarDatasItem;
import com.app.alliedmotor.model.NewCar.CarListItem;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.FullNewCarList_Category;

import java.util.ArrayList;

public class NewCar_CarList_Adapter extends RecyclerView.Adapter<NewCar_CarList_Adapter.ViewHolder> {
    private Context mcontext;
    ArrayList<CarListItem> carListItems = new ArrayList<>();
    NewCar_Dataitems_Adapter newCarDataitemsAdapter;
    /**
     * This is the cut-off for showing the view-all button. It matches the four-card cap that
     * NewCar_Dataitems_Adapter applies in getItemCount.
     */
    private final int limit = 4;
    ArrayList<CarDatasItem> dataItems = new ArrayList<>();


    public NewCar_CarList_Adapter(Context mcontext, ArrayList<CarListItem> carListItems) {

        this.mcontext = mcontext;

        this.carListItems = carListItems;
    }

    @Override
    public NewCar_CarList_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_rv, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewCar_CarList_Adapter.ViewHolder holder, int position) {

        // dataItems and newCarDataitemsAdapter are fields that each bind overwrites, so after
        // binding they belong to the row bound last.
        dataItems = carListItems.get(position).getCarDatas();

        holder.textview1.setText(carListItems.get(position).getTitle());

        // Each bind gives the nested list a new two-column vertical grid, so a recycled row gets
        // its layout manager replaced rather than reused.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rv_list_festivals.setLayoutManager(gridLayoutManager);
        holder.rv_list_festivals.setHasFixedSize(true);

        // The size is read before the new adapter's constructor drops cars whose mo id is "0". For
        // example, five cars with one such entry still show the button, while the grid shows four.
        // INVISIBLE, unlike GONE, keeps the button's space in the row.
        if (dataItems.size() > limit) {
            holder.viewall.setVisibility(View.VISIBLE);
            newCarDataitemsAdapter = new NewCar_Dataitems_Adapter(mcontext, dataItems);
            holder.rv_list_festivals.setAdapter(newCarDataitemsAdapter);
        } else {
            holder.viewall.setVisibility(View.INVISIBLE);
            newCarDataitemsAdapter = new NewCar_Dataitems_Adapter(mcontext, dataItems);
            holder.rv_list_festivals.setAdapter(newCarDataitemsAdapter);
        }


        // The listener uses the position captured at this bind, so the title and list it sends are
        // those of the row it was bound for.
        holder.viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mcontext, FullNewCarList_Category.class);
                intent.putExtra("festive_title", carListItems.get(position).getTitle());
                intent.putExtra("festive_datalist", carListItems.get(position).getCarDatas());
                mcontext.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return carListItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewSemiBold textview1;
        RecyclerView rv_list_festivals;
        CustomRegularButton viewall;

        public ViewHolder(View itemView) {
            super(itemView);
            textview1 = itemView.findViewById(R.id.textview1);
            rv_list_festivals = itemView.findViewById(R.id.rv_list_festivals);
            viewall = itemView.findViewById(R.id.textView23);
        }

    }


}
