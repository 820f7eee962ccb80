/*
 * A titled section of the new-car list holding its CarDatasItem cards.
 */
package com.app.alliedmotor.model.NewCar;

import java.util.ArrayList;

public class CarListItem {
    private String title;
    private ArrayList<CarDatasItem> carDatas;

    public String getTitle() { return title; }
    public ArrayList<CarDatasItem> getCarDatas() { return carDatas; }
}
