/*
 * One fuel-type choice, an id and label, Serializable for passing between screens.
 */
package com.app.alliedmotor.model.CarDetail;

import java.io.Serializable;

public class FuelTypeListItem implements Serializable {
    public String eftId, fuelType;
}
