/*
 * Holds the OTP verification result as status and longMessage only.
 */
package com.app.alliedmotor.model.Response_VerfiyOTP;

public class Response_VerifyOTP {
    public String status, longMessage;
}
