package com.app.alliedmotor.model.MyOrderLatest;

public class OrderDataItem {
    private String ticketId;

    public String getTicketId() { return ticketId; }
}
