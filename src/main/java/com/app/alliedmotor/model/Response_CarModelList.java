/*
 * Holds the car model list response, with status, message and a list of model name and id pairs.
 */
package com.app.alliedmotor.model;

import java.util.ArrayList;

public class Response_CarModelList {
    public String status, message;
    public ArrayList<DataItem> data;

    /**
     * modelName and modid are public and stay null if the response omits them.
     */
    public static class DataItem {
        public String modelName, modid;
    }
}
