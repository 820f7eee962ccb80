/*
 * Category-list reply made up only of DataItem entries, with no status field.
 */
package com.app.alliedmotor.model.Car_CategoryList;

import java.util.ArrayList;

public class Response_CarCategoryList {
    private ArrayList<DataItem> data;

    public ArrayList<DataItem> getData() { return data; }
}
