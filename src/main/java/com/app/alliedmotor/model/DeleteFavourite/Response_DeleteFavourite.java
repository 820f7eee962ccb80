/*
 * Favourite-removal reply carrying just a status and a message.
 */
package com.app.alliedmotor.model.DeleteFavourite;

public class Response_DeleteFavourite {
    private String status, message;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
