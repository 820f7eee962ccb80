/*
 * News and events reply: a status, two messages and a list of posts, each a title and a content
 * string. Its DataItem is nested here and not shared with other replies.
 */
package com.app.alliedmotor.model.NewsEvents;

import java.util.ArrayList;

public class Response_NewsEvents {
    private String status, message, longMessage;
    private ArrayList<DataItem> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getLongMessage() { return longMessage; }
    public ArrayList<DataItem> getData() { return data; }

    public static class DataItem {
        private String post_title, post_content;

        public String getPost_title() { return post_title; }
        public String getPost_content() { return post_content; }
    }
}
