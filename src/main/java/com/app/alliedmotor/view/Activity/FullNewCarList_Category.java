/*
 * Keeps the parent's title, back button and two-column grid. Only getAdapter changes, so the same
 * festive_datalist extra is read as NewCar.CarDatasItem.
 */
package com.app.alliedmotor.view.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.model.NewCar.CarDatasItem;
import com.app.alliedmotor.view.Adapter.NewCar_Dataitems_Adapter_homebrand;

import java.util.ArrayList;

/**
 * FullCarList_Category for the "view all" of a new-car section: festive_datalist holds
 * NewCar.CarDatasItem, shown with the uncapped new-car card adapter.
 */
public class FullNewCarList_Category extends FullCarList_Category {

    @SuppressWarnings("unchecked")
    @Override
    RecyclerView.Adapter<?> getAdapter() {
        // The caller must put a list of CarDatasItem under this key, because the cast is
        // unchecked.
        return new NewCar_Dataitems_Adapter_homebrand(this, (ArrayList<CarDatasItem>) getIntent().getSerializableExtra("festive_datalist"));
    }
}
