/*
 * Pre-owned detail reply: status and messages, with data typed as Response_CarDetail.Data, so it
 * has the same car fields and lists.
 */
package com.app.alliedmotor.model.PreOwned_CarDetail;

import com.app.alliedmotor.model.CarDetail.Response_CarDetail;

public class Response_PreOwned_Detail {
    private String status, message, longMessage;
    private Response_CarDetail.Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
    public Response_CarDetail.Data getData() { return data; }
}
