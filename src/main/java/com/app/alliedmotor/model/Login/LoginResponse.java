/*
 * Login reply: a status, a long message, and a commonArr block whose only field is the token
 * string.
 */
package com.app.alliedmotor.model.Login;

public class LoginResponse {
    private String status, long_message;
    private CommonArr commonArr;

    public String getStatus() { return status; }
    public String getLong_message() { return long_message; }
    public CommonArr getCommonArr() { return commonArr; }

    public static class CommonArr {
        private String token;

        public String getToken() { return token; }
    }
}
