/*
 * One car card in the new-car list: the same strings as the luxury card plus moId, all behind
 * getters. It is Serializable so a card can travel between screens; getVehiceType returns
 * vehicleType.
 */
package com.app.alliedmotor.model.NewCar;

import java.io.Serializable;

public class CarDatasItem implements Serializable {
    private String moId, mainId, carImage, promo_logo, currencyFlagImage, makeIcon, makename, modelName, modelYear, vehicleType, price, currencyName;

    public String getMoId() { return moId; }
    public String getMainId() { return mainId; }
    public String getCarImage() { return carImage; }
    public String getPromo_logo() { return promo_logo; }
    public String getCurrencyFlagImage() { return currencyFlagImage; }
    public String getMakeIcon() { return makeIcon; }
    public String getMakename() { return makename; }
    public String getModelName() { return modelName; }
    public String getModelYear() { return modelYear; }
    public String getVehiceType() { return vehicleType; }
    public String getPrice() { return price; }
    public String getCurrencyName() { return currencyName; }
}
