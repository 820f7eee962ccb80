/*
 * One order ticket with its creation date, status, remarks and list of cars, each car a title,
 * year and quantity.
 */
package com.app.alliedmotor.model.MyOrderLatest;

import java.util.ArrayList;

public class OrderDataItem {
    private String ticketId;
    public String enqCrtdate, orderStatus, remarks;
    public ArrayList<CarsItem> cars;

    public String getTicketId() { return ticketId; }

    public static class CarsItem {
        public String carTitle, modelYear, quantity;
    }
}
