/*
 * Notification reply: a status and a Data block holding one NotificationData, which describes a
 * single post by title, thumbnail id, content and short description, plus button text, button URL
 * and an enable flag. All of these are strings, so the enable flag returned by getEnnableButton is
 * text the caller must compare.
 */
package com.app.alliedmotor.model.Notification;

public class Response_Notification {
    private String status;
    private Data data;

    public String getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data {
        private NotificationData notificationData;

        public NotificationData getNotificationData() { return notificationData; }
    }

    public static class NotificationData {
        private String postTitle, thumbnailId, buttonText, buttonUrl, enableButton, postContent, shortDescription;

        public String getPostTitle() { return postTitle; }
        public String getThumbnailId() { return thumbnailId; }
        public String getButtonText() { return buttonText; }
        public String getButtonUrl() { return buttonUrl; }
        public String getEnnableButton() { return enableButton; }
        public String getPostContent() { return postContent; }
        public String getShortDescription() { return shortDescription; }
    }
}
