/*
 * Wraps the notification list response. Status and message sit at the top, and Data carries a
 * header string plus two separate lists: ordinary notifications and offer notifications. A screen
 * reads getData() and then fills its rows from either or both lists, so each list must be checked
 * for null on its own.
 */
package com.app.alliedmotor.model.Response_NotificationList;

import java.util.ArrayList;

public class Response_NotificationList_folder {
    private String status, message;
    private Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * Both lists may be absent on their own, so getNotificationList() can return null while
     * getOffer_notification_list() has items.
     */
    public static class Data {
        private String header;
        /**
         * Ordinary rows use NotificationListItem_folder, while offer rows at the next line use
         * Offer_Notification_List, which has a different field set.
         */
        private ArrayList<NotificationListItem_folder> notificationList;
        private ArrayList<Offer_Notification_List> offer_notification_list;

        public String getHeader() { return header; }
        public ArrayList<NotificationListItem_folder> getNotificationList() { return notificationList; }
        public ArrayList<Offer_Notification_List> getOffer_notification_list() { return offer_notification_list; }
    }
}
