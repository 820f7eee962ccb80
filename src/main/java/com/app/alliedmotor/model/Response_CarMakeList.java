/*
 * Holds the car make list response, with status, message and a list of make name and id pairs.
 */
package com.app.alliedmotor.model;

import java.util.ArrayList;

public class Response_CarMakeList {
    public String status, message;
    public ArrayList<DataItem> data;

    /**
     * A make's mkid is the value a caller sends back when asking for that make's models.
     */
    public static class DataItem {
        public String makename, mkid;
    }
}
