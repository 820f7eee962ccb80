/*
 * Holds the result of a reset-password call as three strings; nothing in the code ever assigns
 * them.
 */
package com.app.alliedmotor.model.ResetPassword;

public class Response_ResetPassword {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
