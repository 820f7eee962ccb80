/*
 * File-upload reply: status, message and long message strings, exposed only through getters.
 */
package com.app.alliedmotor.model.FileUpload;

public class Response_FileUpload {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
