/*
 * Password-change reply: a status plus a short and a long message, read only through getters.
 */
package com.app.alliedmotor.model.ChangePassword;

public class Response_ChangePassword {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
