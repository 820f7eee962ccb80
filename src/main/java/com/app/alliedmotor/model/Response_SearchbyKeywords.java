/*
 * Holds keyword search results as rows of HomePage.DataItem, so search results can use the same
 * row type as the home page. Status and messages come with the rows.
 */
package com.app.alliedmotor.model;

import com.app.alliedmotor.model.HomePage.DataItem;

import java.util.ArrayList;

public class Response_SearchbyKeywords {
    private String status, message, longMessage;
    private ArrayList<DataItem> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
    public ArrayList<DataItem> getData() { return data; }
}
