/*
 * Pulls a one-time code out of each incoming SMS and types it into the pin field most recently
 * handed over.
 */
package com.app.alliedmotor.view.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.poovam.pinedittextfield.LinePinField;

public  class OTPReceiver_myprofile extends BroadcastReceiver {
  /**
   * Static, so a field set through any instance is seen by every broadcast.
   */
  private  static LinePinField editText_otp;

  public void setEditText_otp(LinePinField editText) {
    editText_otp = editText;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
      String messageBody = sms.getMessageBody();
      System.out.println("gfg====");
      // the code follows the last "is " in the message
      String[] parts = messageBody.split("is ");
      if (parts.length > 1 && editText_otp != null) {
        // For "Your code is 4821 now" the last part is "4821 now", and its first word "4821" is
        // written into the field.
        String otp = parts[parts.length - 1].split(" ")[0];
        editText_otp.setText(otp);
      }

    }
  }
}
