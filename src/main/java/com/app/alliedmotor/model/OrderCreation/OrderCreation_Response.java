/*
 * Order-creation reply: a status plus a short and a long message, read through getters.
 */
package com.app.alliedmotor.model.OrderCreation;

public class OrderCreation_Response {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
