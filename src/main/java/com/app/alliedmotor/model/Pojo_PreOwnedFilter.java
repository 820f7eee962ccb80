/*
 * Holds one set of pre-owned filter choices as twelve public strings, each set once by the
 * constructor in parameter order. Because every parameter is a String, swapping two arguments such
 * as minYear and maxYear still compiles but filters the wrong way.
 */
package com.app.alliedmotor.model;

/** Pre-owned filter choices, posted sticky on EventBus for the pre-owned list. */
public class Pojo_PreOwnedFilter {
    public String makeId, modelId, minYear, maxYear, mileage, engine, transmission, fuel, varient, doors, exteriorColor, interiorColor;

    public Pojo_PreOwnedFilter(String makeId, String modelId, String minYear, String maxYear, String mileage, String engine, String transmission, String fuel, String varient, String doors, String exteriorColor, String interiorColor) {
        this.makeId = makeId;
        this.modelId = modelId;
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.mileage = mileage;
        this.engine = engine;
        this.transmission = transmission;
        this.fuel = fuel;
        this.varient = varient;
        this.doors = doors;
        this.exteriorColor = exteriorColor;
        this.interiorColor = interiorColor;
    }
}
