/*
 * Car-detail reply: status and two messages, plus a Data block of flat public strings for one car
 * and lists of fuel types, model options and variants, each an id and label pair.
 * Response_PreOwned_Detail reuses Data, so changing its fields changes both replies.
 */
package com.app.alliedmotor.model.CarDetail;

import java.util.ArrayList;

public class Response_CarDetail {
    private String status, message, longMessage;
    private Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
    public Data getData() { return data; }

    /**
     * One car (the pre-owned detail has the same shape). Colours are "#RRGGBB" or ""; downloadLink
     * is the specification PDF and specTitle its name.
     */
    public static class Data {
        public String mainId, category, mkid, modid, eftId, moId, makename, modelName, modelYear, varientCode, carImage,
                price, currencyName, vehicleType, engine, transmission, fuelType, modelOptions, doors, mileage,
                description, exteriorColor, interiorColor, isFavourite, downloadLink, specTitle;
        public ArrayList<FuelTypeListItem> fuelTypeList;
        public ArrayList<ModelOptionListItem> modelOptionList;
        public ArrayList<VarientListItem> varientList;
    }
}
