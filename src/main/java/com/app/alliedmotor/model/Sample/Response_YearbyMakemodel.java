/*
 * Holds the years for a chosen make and model, with a private status behind a getter and a public
 * data list.
 */
package com.app.alliedmotor.model.Sample;

import java.util.ArrayList;

public class Response_YearbyMakemodel {
    private String status;
    /**
     * Each DataItem holds its year as a string.
     */
    public ArrayList<DataItem> data;

    public String getStatus() { return status; }

    public static class DataItem {
        public String year;
    }
}
