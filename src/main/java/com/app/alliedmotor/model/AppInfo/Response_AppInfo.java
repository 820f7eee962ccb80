/*
 * Holds the app-info reply: a status plus a Data block with the user's name and email, two contact
 * numbers and the unread notification count, all as strings with getters and no setters.
 */
package com.app.alliedmotor.model.AppInfo;

public class Response_AppInfo {
    private String status;
    private Data data;

    public String getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data {
        private String userName, userEmail, options_whatsapp_2_number, unreadNotificationCount, optionsContactPhoneNumber;

        public String getUserName() { return userName; }
        public String getUserEmail() { return userEmail; }
        public String getOptions_whatsapp_2_number() { return options_whatsapp_2_number; }
        public String getUnreadNotificationCount() { return unreadNotificationCount; }
        public String getOptionsContactPhoneNumber() { return optionsContactPhoneNumber; }
    }
}
