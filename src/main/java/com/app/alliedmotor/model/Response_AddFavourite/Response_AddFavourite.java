/*
 * Holds the result of adding a favourite as status, short message and long message, each null when
 * absent.
 */
package com.app.alliedmotor.model.Response_AddFavourite;

public class Response_AddFavourite {
    private String status, message, longMessage;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
}
