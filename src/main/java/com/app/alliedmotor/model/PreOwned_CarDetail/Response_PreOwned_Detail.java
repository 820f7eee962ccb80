package com.app.alliedmotor.model.PreOwned_CarDetail;

public class Response_PreOwned_Detail {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
