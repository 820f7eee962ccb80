/*
 * Holds the result of changing a user's notification status as status, message and longMessage
 * strings.
 */
package com.app.alliedmotor.model.Sample1;

public class Response_UserNotificationstatuschange {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
