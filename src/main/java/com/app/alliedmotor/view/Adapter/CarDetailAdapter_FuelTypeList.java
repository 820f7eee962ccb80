/*
 * Supplies CarDetailOptionAdapter with each fuel type's label for its chip, and reports a picked
 * item's eftId to the Listener_Fuelid callback. Highlighting therefore matches on fuelType, while
 * the listener receives the id.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;

import com.app.alliedmotor.model.CarDetail.FuelTypeListItem;

import java.util.ArrayList;

/** Fuel type chips of the variant filter; a tap reports the fuel type's eftId. */
public class CarDetailAdapter_FuelTypeList extends CarDetailOptionAdapter<FuelTypeListItem> {
    Listener_Fuelid listener;

    public CarDetailAdapter_FuelTypeList(Context mcontext, ArrayList<FuelTypeListItem> items, Listener_Fuelid listener, String selectedname) {
        super(items, selectedname);
        this.listener = listener;
    }

    public interface Listener_Fuelid {
        void onfuelSelected(String eftId);
    }

    @Override
    String name(FuelTypeListItem item) {
        return item.fuelType;
    }

    @Override
    void onPick(FuelTypeListItem item) {
        listener.onfuelSelected(item.eftId);
    }
}
