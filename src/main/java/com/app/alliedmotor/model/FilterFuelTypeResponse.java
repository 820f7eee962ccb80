/*
 * Fuel-type filter reply: a status and a list of model options, each a moId with its label, all
 * public fields; its nested item type is separate from the CarDetail one.
 */
package com.app.alliedmotor.model;

import java.util.ArrayList;

public class FilterFuelTypeResponse {
    public String status;
    public Data data;

    public static class Data {
        public ArrayList<ModelOptionListItem> modelOptionList;

        public static class ModelOptionListItem {
            public String moId, modelOptions;
        }
    }
}
