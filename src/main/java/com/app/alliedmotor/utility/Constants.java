/*
 * Holds the API root and the string keys under which values are saved with SharedPref, so every
 * screen reads and writes the same entries.
 */
package com.app.alliedmotor.utility;

/**
 * API root and the SharedPref keys. BASE_URL can be changed with the system property
 * "alliedmotor.base_url"; it ends in "/".
 */
public class Constants {
    /**
     * Read once when the class loads, so the property must be set before first use; Retrofit
     * rejects a base URL without the trailing "/".
     */
    public static final String BASE_URL = System.getProperty("alliedmotor.base_url", "http://127.0.0.1:8090/api/");

    /**
     * Car_Detail__Constarint_Activity1 treats a non-empty value stored under this key as being
     * logged in.
     */
    public static final String JWT_TOKEN = "jwt_token";
    public static final String PREF_LOGIN_STATUS = "login_status";
    public static final String PREF_USERNAME = "user_name";
    public static final String PREF_USERMAIL = "user_mail";
    public static final String PREF_USERMOBILE = "user_mobile";
    public static final String PREF_OTPTYPE = "otp_type";
    public static final String MOBILENO = "mobile_no";
    public static final String PREF_UNREAD_NOTIFICATION = "unread_notification";
    /**
     * Holds the cart size as a string, for example "3".
     */
    public static final String PREF_Cartcount = "cart_count";
    public static final String PREF_SEEKBAR_STATUS = "seekbar_status";
    public static final String tv_mobile_value = "support_mobile";
    public static final String tv_whatsapp_value = "support_whatsapp";
}
