/*
 * Receives the SMS Retriever broadcast and checks its action and success status. It pulls a
 * six-digit code out of the message text and forwards it within the app as a local "otp"
 * broadcast.
 */
package com.branotor.bola.backservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Passes the code of a retrieved OTP SMS to the login screen as LocalBroadcast "otp", extra "message".
 */
public class smsreceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Any other action, or a broadcast without extras, is dropped silently.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS || message == null) {
            return;
        }
        // The lookarounds reject digits inside longer numbers: "code 123456 ref 9876543" yields
        // "123456", and a message with no isolated six-digit run is forwarded whole.
        Matcher otp = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(message);
        Intent local = new Intent("otp");
        local.putExtra("message", otp.find() ? otp.group() : message);
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);
    }
}
