/*
 * Callback for an OTP read from an SMS, or for the wait timing out.
 */
package com.app.alliedmotor.view.Activity;

public interface OtpReceivedInterface {
    void onOtpReceived(String otpSms);
    void onOtpTimeout();
}
