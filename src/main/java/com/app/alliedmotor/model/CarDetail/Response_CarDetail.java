package com.app.alliedmotor.model.CarDetail;

public class Response_CarDetail {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
