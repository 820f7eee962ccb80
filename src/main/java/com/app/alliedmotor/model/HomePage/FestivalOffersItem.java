/*
 * One festival-offer group: a title and the car DataItem entries shown under it.
 */
package com.app.alliedmotor.model.HomePage;

import java.util.ArrayList;

public class FestivalOffersItem {
    private String title;
    private ArrayList<DataItem> data;

    public String getTitle() { return title; }
    public ArrayList<DataItem> getData() { return data; }
}
