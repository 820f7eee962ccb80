/*
 * Reuses the outer luxury section list unchanged and overrides only the carsAdapter hook. Each
 * section's grid is therefore filled with LuxuryCar_Dataitems_Adapter_HomeBrand cards.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.model.LuxuryCar.CarDatasItem;
import com.app.alliedmotor.model.LuxuryCar.CarListItem;

import java.util.ArrayList;

/**
 * The luxury list for one chosen brand: the same titled grids, with the brand-page cards
 * (LuxuryCar_Dataitems_Adapter_HomeBrand).
 */
public class LuxuryCar_CarList_Adapter_homeBrand extends LuxuryCar_CarList_Adapter {

    public LuxuryCar_CarList_Adapter_homeBrand(Context mcontext, ArrayList<CarListItem> carListItems) {
        super(mcontext, carListItems);
    }

    @Override
    RecyclerView.Adapter<?> carsAdapter(ArrayList<CarDatasItem> cars) {
        // Called once per bound section by the parent's onBindViewHolder, so every section gets
        // its own new card adapter.
        return new LuxuryCar_Dataitems_Adapter_HomeBrand(mcontext, cars);
    }
}
