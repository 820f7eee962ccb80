/*
 * Holds one offer notification as ten strings, from the post id, title and content to an optional
 * button and a thumbnail id. The getters mostly mirror the field names, but two do not:
 * getEnnable_button reads enableButton and get_thumbnail_id reads thumbnailId. Callers must use
 * those exact getter names.
 */
package com.app.alliedmotor.model.Response_NotificationList;

public class Offer_Notification_List {
    private String post_id, post_title, created_time, is_unread, short_description, post_content, button_text, button_url, enableButton, thumbnailId;

    public String getPost_id() { return post_id; }
    public String getPost_title() { return post_title; }
    public String getCreated_time() { return created_time; }
    public String getIs_unread() { return is_unread; }
    public String getShort_description() { return short_description; }
    public String getPost_content() { return post_content; }
    public String getButton_text() { return button_text; }
    public String getButton_url() { return button_url; }
    /**
     * Returns the enableButton string as is; the caller decides which values mean the button is
     * shown.
     */
    public String getEnnable_button() { return enableButton; }
    /**
     * Returns thumbnailId unchanged; the value is only an id, not an image address.
     */
    public String get_thumbnail_id() { return thumbnailId; }
}
