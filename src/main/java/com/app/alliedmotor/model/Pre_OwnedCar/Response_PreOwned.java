/*
 * Pre-owned list reply: a status, two messages and a Data block whose carDatas list holds cars
 * with mileage and transmission but no vehicle type or category.
 */
package com.app.alliedmotor.model.Pre_OwnedCar;

import java.util.ArrayList;

public class Response_PreOwned {
    private String status, message, longMessage;
    private Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
    public Data getData() { return data; }

    public static class Data {
        public ArrayList<DataItem> carDatas;
    }

    public static class DataItem {
        public String mainId, carImage, makeIcon, makename, modelName, modelYear, mileage, transmission, price, currencyName;
    }
}
