/*
 * Holds the result of a sell pre-owned request as status, message and longMessage.
 */
package com.app.alliedmotor.model;

public class Response_SellPreOwned {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
