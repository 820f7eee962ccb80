/*
 * Supplies CarDetailOptionAdapter with each model option's label for its chip. When a chip is
 * picked, it reports both moId and the label to the ModelOptionSelected callback, so the caller
 * can store the id and keep the label for later highlighting.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;

import com.app.alliedmotor.model.CarDetail.ModelOptionListItem;

import java.util.ArrayList;

/** Model option chips of the variant filter; a tap reports the option's moId and name. */
public class CarDetailAdapter_ModelOption extends CarDetailOptionAdapter<ModelOptionListItem> {
    ModelOptionSelected listener;

    public CarDetailAdapter_ModelOption(Context mcontext, ArrayList<ModelOptionListItem> items, ModelOptionSelected listener, String selectedname) {
        super(items, selectedname);
        this.listener = listener;
    }

    public interface ModelOptionSelected {
        void onmodelOptionSelected(String moid, String modelname);
    }

    @Override
    String name(ModelOptionListItem item) {
        return item.modelOptions;
    }

    @Override
    void onPick(ModelOptionListItem item) {
        listener.onmodelOptionSelected(item.moId, item.modelOptions);
    }
}
