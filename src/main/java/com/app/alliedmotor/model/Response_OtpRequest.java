/*
 * Holds the OTP request response: status, messages, and under data a page name and an OtpData
 * block with the contact details and code.
 */
package com.app.alliedmotor.model;

public class Response_OtpRequest {
    public String status, message, longMessage;
    public Data data;

    /**
     * otpData is null when the response has no OTP block.
     */
    public static class Data {
        public String pageName;
        public OtpData otpData;
    }

    /**
     * devMode is an int, so it reads 0 when the response omits it, while the string fields read
     * null.
     */
    public static class OtpData {
        public String otpType, userEmail, mobileNumber, code;
        public int devMode;
    }
}
