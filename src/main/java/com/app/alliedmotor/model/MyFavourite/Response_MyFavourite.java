/*
 * Favourites reply: a status and the list of favourite DataItem rows.
 */
package com.app.alliedmotor.model.MyFavourite;

import java.util.ArrayList;

public class Response_MyFavourite {
    private String status;
    private ArrayList<DataItem> data;

    public String getStatus() { return status; }
    public ArrayList<DataItem> getData() { return data; }
}
