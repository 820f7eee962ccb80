/*
 * Forgot-password reply: status, long message, and a Data block with a code and an int devMode.
 * devMode is 0 whenever no value has been written to it, as for any Java int field.
 */
package com.app.alliedmotor.model.ForgotPassword;

public class Response_ForgotPassword {
    private String status, longMessage;
    private Data data;

    public String getStatus() { return status; }
    public String getLongMessage() { return longMessage; }
    public Data getData() { return data; }

    public static class Data {
        private int devMode;
        private String code;

        public int getDevMode() { return devMode; }
        public String getCode() { return code; }
    }
}
