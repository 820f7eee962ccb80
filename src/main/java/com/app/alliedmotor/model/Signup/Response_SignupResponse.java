/*
 * Holds the signup response. On success, data holds an OtpData block with the contact details, OTP
 * type and code used for the next verification step. When the server rejects fields, errors
 * carries one message per field. Callers check status, then read either getData().getOtpData() or
 * getErrors(), and each of these may be null.
 */
package com.app.alliedmotor.model.Signup;

public class Response_SignupResponse {
    private String status, longMessage;
    private Data data;
    private Errors errors;

    public String getStatus() { return status; }
    public String getLongMessage() { return longMessage; }
    public Data getData() { return data; }
    public Errors getErrors() { return errors; }

    /**
     * Data wraps only the OTP block, so getData() being non-null does not mean getOtpData() is.
     */
    public static class Data {
        private OtpData otpData;

        public OtpData getOtpData() { return otpData; }
    }

    /**
     * Carries the same contact fields and code as the OTP request response, but through getters.
     */
    public static class OtpData {
        private String mobileNumber, userEmail, otpType, code;
        /**
         * An int, so it reads 0 when absent; the other fields read null.
         */
        private int devMode;

        public String getMobileNumber() { return mobileNumber; }
        public String getUserEmail() { return userEmail; }
        public String getOtpType() { return otpType; }
        public int getDevMode() { return devMode; }
        public String getCode() { return code; }
    }

    /**
     * Each field holds the message for that input, and stays null when that input had no error.
     */
    public static class Errors {
        private String mobile_number, userEmail;

        public String getMobile_number() { return mobile_number; }
        public String getUserEmail() { return userEmail; }
    }
}
