package com.app.alliedmotor.view.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.poovam.pinedittextfield.LinePinField;

public class OTPReceiver_Signup extends BroadcastReceiver {

   /**
    * Static, so the value set through setEditText_otp is shared by every receiver instance. Until
    * it is set, an SMS is ignored.
    */
   private static LinePinField editText_otp;


    public void setEditText_otp(LinePinField editText) {
        OTPReceiver_Signup.editText_otp = editText;

    }



    @Override

    public void onReceive(Context context, Intent intent) {



        SmsMessage[] msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);

        for(SmsMessage message : msgs) {
            String msgBody = message.getMessageBody();

            // the code follows the word "is " in the message
            String[] parts = msgBody.split("is ");
            if (parts.length > 1 && editText_otp != null) {
                // Takes the word after the last "is ". For example, "This is your code, it is
                // 4821 for sign-up" gives "4821".
                String otp = parts[parts.length - 1].split(" ")[0];
                editText_otp.setText(otp);
            }



        }

    }

}
