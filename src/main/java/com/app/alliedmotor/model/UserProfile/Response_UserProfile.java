/*
 * Holds the user profile response. Data has two parts: userDetails, with name, contact, company
 * and flag values, and support, with the mobile and WhatsApp contact strings. A profile screen
 * reads getData() and then either part, both of which can be null. Every value is a string,
 * including the flag fields isPhoneVerified and notificationStatus, so callers compare strings
 * rather than booleans.
 */
package com.app.alliedmotor.model.UserProfile;

public class Response_UserProfile {
    private String status, message;
    private Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * userDetails and support are separate, so one may be present while the other is null.
     */
    public static class Data {
        private UserDetails userDetails;
        private Support support;

        public UserDetails getUserDetails() { return userDetails; }
        public Support getSupport() { return support; }
    }

    /**
     * Field names mix snake case and camel case, and each getter keeps its field's spelling, for
     * example getFirst_name beside getDisplayName.
     */
    public static class UserDetails {
        private String first_name, last_name, displayName, userEmail, mobileNumber, work_phone_number, companyName, company_role, user_type, isPhoneVerified, notificationStatus;

        public String getFirst_name() { return first_name; }
        public String getLast_name() { return last_name; }
        public String getDisplayName() { return displayName; }
        public String getUserEmail() { return userEmail; }
        public String getMobileNumber() { return mobileNumber; }
        public String getWork_phone_number() { return work_phone_number; }
        public String getCompanyName() { return companyName; }
        public String getCompany_role() { return company_role; }
        public String getUser_type() { return user_type; }
        public String getIsPhoneVerified() { return isPhoneVerified; }
        public String getNotificationStatus() { return notificationStatus; }
    }

    /**
     * Both values are kept as raw strings; nothing here formats them as phone numbers or links.
     */
    public static class Support {
        private String mobile, whatsapp;

        public String getMobile() { return mobile; }
        public String getWhatsapp() { return whatsapp; }
    }
}
