/*
 * Status-change reply with public status and message strings.
 */
package com.app.alliedmotor.model.NotificationStatusChange;

public class Response_NotificationStatuschange {
    public String status, message;
}
