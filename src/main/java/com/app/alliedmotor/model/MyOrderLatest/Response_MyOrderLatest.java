/*
 * Latest-orders reply: a status and a Data block whose orderData list holds one OrderDataItem per
 * ticket.
 */
package com.app.alliedmotor.model.MyOrderLatest;

import java.util.ArrayList;

public class Response_MyOrderLatest {
    private String status;
    private Data data;

    public String getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<OrderDataItem> orderData;

        public ArrayList<OrderDataItem> getOrderData() { return orderData; }
    }
}
