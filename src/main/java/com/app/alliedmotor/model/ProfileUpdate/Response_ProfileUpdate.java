/*
 * Profile-update reply: a status and a long message.
 */
package com.app.alliedmotor.model.ProfileUpdate;

public class Response_ProfileUpdate {
    private String status, longMessage;

    public String getStatus() { return status; }
    public String getLongMessage() { return longMessage; }
}
