/*
 * Adapts RHD rows to the new-car brand list, which does all the rendering. The constructor only
 * converts the list type.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;

import com.app.alliedmotor.model.RHDCar.CarListItem;

import java.util.ArrayList;

/**
 * The RHD list for one chosen brand: the new-car brand list, every card shown.
 */
public class RHDCar_CarList_Adapter_HomepageBrand extends NewCar_CarList_Adapter_homeBrand {

    public RHDCar_CarList_Adapter_HomepageBrand(Context mcontext, ArrayList<CarListItem> carListItems) {
        // Copies the rows into a new list for the superclass. Additions or removals on the
        // caller's list afterwards are not seen here.
        super(mcontext, new ArrayList<>(carListItems));
    }
}
