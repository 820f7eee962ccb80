package com.app.alliedmotor.model.RHDCar;

/**
 * Same JSON as a new-car row (title, car_datas of NewCar.CarDatasItem), so the new-car list
 * adapters can show it.
 */
public class CarListItem extends com.app.alliedmotor.model.NewCar.CarListItem {
}
