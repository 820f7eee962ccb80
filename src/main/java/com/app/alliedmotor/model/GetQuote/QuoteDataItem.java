/*
 * One server-side quote line: its own id, the car's id, descriptive strings such as title, image,
 * type, year, variant, transmission and colours, and the quantity as a string. Unlike
 * QuoteDataItemDB it has an id and a title but no make or model ids.
 */
package com.app.alliedmotor.model.GetQuote;

public class QuoteDataItem {
    private String id, carId, carInfo, carImage, carType, carTitle, modelYear, varientCode, carTransmission, exteriorColor, interiorColor, quantity;

    public String getId() { return id; }
    public String getCarId() { return carId; }
    public String getCarInfo() { return carInfo; }
    public String getCarImage() { return carImage; }
    public String getCarType() { return carType; }
    public String getCarTitle() { return carTitle; }
    public String getModelYear() { return modelYear; }
    public String getVarientCode() { return varientCode; }
    public String getCarTransmission() { return carTransmission; }
    public String getExteriorColor() { return exteriorColor; }
    public String getInteriorColor() { return interiorColor; }
    public String getQuantity() { return quantity; }
}
