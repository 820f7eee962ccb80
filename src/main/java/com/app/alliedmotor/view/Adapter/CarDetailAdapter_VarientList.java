/*
 * Supplies CarDetailOptionAdapter with each variant's varientCode as the chip label. When a chip
 * is picked, it reports the variant's mainId, not its label, to the VarientOption callback.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;

import com.app.alliedmotor.model.CarDetail.VarientListItem;

import java.util.ArrayList;

/** Variant chips of the variant filter; a tap reports the variant's mainId (the car id). */
public class CarDetailAdapter_VarientList extends CarDetailOptionAdapter<VarientListItem> {
    VarientOption listener;

    public CarDetailAdapter_VarientList(Context mcontext, ArrayList<VarientListItem> items, VarientOption listener, String selectedname) {
        super(items, selectedname);
        this.listener = listener;
    }

    public interface VarientOption {
        void onVarientOption(String data);
    }

    @Override
    String name(VarientListItem item) {
        return item.varientCode;
    }

    @Override
    void onPick(VarientListItem item) {
        listener.onVarientOption(item.mainId);
    }
}
