/*
 * Luxury-car reply: a status, a message, and a Data block with three lists: titled car sections,
 * makes, and vehicle types as plain strings.
 */
package com.app.alliedmotor.model.LuxuryCar;

import java.util.ArrayList;

public class Response_LuxuryCar {
    private String status, message;
    private Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<CarListItem> carList;
        private ArrayList<MakeListItem> makeList;
        private ArrayList<String> vehicleTypeList;

        public ArrayList<CarListItem> getCarList() { return carList; }
        public ArrayList<MakeListItem> getMakeList() { return makeList; }
        public ArrayList<String> getVehicleTypeList() { return vehicleTypeList; }
    }
}
