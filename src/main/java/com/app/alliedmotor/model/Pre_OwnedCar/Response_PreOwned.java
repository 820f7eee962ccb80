package com.app.alliedmotor.model.Pre_OwnedCar;

public class Response_PreOwned {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
