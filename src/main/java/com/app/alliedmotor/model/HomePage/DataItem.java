/*
 * Public string fields describing one car tile, including price and currency; it is Serializable
 * so a whole item can be passed between screens.
 */
package com.app.alliedmotor.model.HomePage;

import java.io.Serializable;

/** A car of a festival offer or a search result; category "preowned" opens the pre-owned detail. */
public class DataItem implements Serializable {
    public String mainId, category, carImage, currencyFlagImage, makeIcon, makename, modelName, modelYear, vehicleType, price, currencyName;
}
