/*
 * Adapts a list of RHD rows to the new-car section list. All rendering and behaviour come from
 * NewCar_CarList_Adapter; only the element type of the list differs.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;

import com.app.alliedmotor.model.RHDCar.CarListItem;

import java.util.ArrayList;

/**
 * RHD rows are new-car rows (RHDCar.CarListItem extends NewCar.CarListItem), so this is the
 * new-car list: four cards per row and "view all".
 */
public class RHDCar_CarList_Adapter extends NewCar_CarList_Adapter {

    public RHDCar_CarList_Adapter(Context mcontext, ArrayList<CarListItem> carListItems) {
        // The rows are copied into a new list so that the list type matches the superclass
        // constructor. Later changes to the caller's list do not reach this adapter.
        super(mcontext, new ArrayList<>(carListItems));
    }
}
