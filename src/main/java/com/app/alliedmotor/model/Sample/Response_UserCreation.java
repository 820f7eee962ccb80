/*
 * Holds a user creation response: status, message, a token under commonArr and the created user's
 * details under data.
 */
package com.app.alliedmotor.model.Sample;

public class Response_UserCreation {
    public String status, longMessage;
    public CommonArr commonArr;
    public Data data;

    /**
     * token is null whenever commonArr is missing, so read commonArr before its token.
     */
    public static class CommonArr {
        public String token;
    }

    public static class Data {
        public String userEmail, mobileNumber, firstName, otpType;
    }
}
