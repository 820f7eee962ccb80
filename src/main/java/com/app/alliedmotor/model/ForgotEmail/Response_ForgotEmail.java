/*
 * Forgot-email reply: status, long message, and a Data block with a code, the user's email and an
 * int devMode. devMode is a Java int field, so it reads 0 whenever no value has been written to
 * it.
 */
package com.app.alliedmotor.model.ForgotEmail;

public class Response_ForgotEmail {
    private String status, longMessage;
    private Data data;

    public String getStatus() { return status; }
    public String getLongMessage() { return longMessage; }
    public Data getData() { return data; }

    public static class Data {
        private int devMode;
        private String code, userEmail;

        public int getDevMode() { return devMode; }
        public String getCode() { return code; }
        public String getUserEmail() { return userEmail; }
    }
}
