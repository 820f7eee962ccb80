/*
 * Notification-delete reply carrying only a status and a message.
 */
package com.app.alliedmotor.model.NotificationDelete;

public class Response_NotifyDelete {
    private String status, message;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
