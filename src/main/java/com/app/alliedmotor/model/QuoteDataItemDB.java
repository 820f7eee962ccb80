/*
 * A local guest-cart row whose fourteen values are set once by the constructor and only read back,
 * since it has no setters. MyDataBase writes a row by calling every getter in Q's column order and
 * rebuilds one by passing cursor columns 0 to 13 to the constructor, so the parameter order here
 * is the storage contract. Quantity is changed in the table through updatequotelist1, never on an
 * object, so an object read earlier keeps its old quantity.
 */
package com.app.alliedmotor.model;

/**
 * A guest quote cart row as stored in MyDataBase. carInfo is "new-car" or "pre-car"; the colours
 * are "#hex" or ""; quantity is a number as text.
 */
public class QuoteDataItemDB {

    private String carId, carCat, carInfo, carUrl, car_name, carType, modelYear, varientCode,
            carTransmission, exteriorColor, interiorColor, makeid, modid, quantity;

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped values; the order must
     * match Q exactly, e.g. the 12th argument is makeid and the 14th is quantity.
     */
    public QuoteDataItemDB(String carId, String carCat, String carInfo, String carUrl, String car_name,
                           String carType, String modelYear, String varientCode, String carTransmission,
                           String exteriorColor, String interiorColor, String makeid, String modid,
                           String quantity) {
        this.carId = carId;
        this.carCat = carCat;
        this.carInfo = carInfo;
        this.carUrl = carUrl;
        this.car_name = car_name;
        this.carType = carType;
        this.modelYear = modelYear;
        this.varientCode = varientCode;
        this.carTransmission = carTransmission;
        this.exteriorColor = exteriorColor;
        this.interiorColor = interiorColor;
        this.makeid = makeid;
        this.modid = modid;
        this.quantity = quantity;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarCat() {
        return carCat;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public String getCarUrl() {
        return carUrl;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCarType() {
        return carType;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getVarientCode() {
        return varientCode;
    }

    public String getCarTransmission() {
        return carTransmission;
    }

    public String getExteriorColor() {
        return exteriorColor;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public String getMakeid() {
        return makeid;
    }

    public String getModid() {
        return modid;
    }

    public String getQuantity() {
        return quantity;
    }
}
