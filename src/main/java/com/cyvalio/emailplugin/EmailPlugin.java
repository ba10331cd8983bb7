/*
 * Opens a mail app through an ACTION_SEND intent carrying a subject, comma-separated recipients
 * and an HTML body, then reports the result through callbacks. Callers set the static mainActivity
 * first, then call sendEmail on the shared instance. sendEmail stores the listeners in static
 * fields and picks success or failure by whether composeEmail started the activity without
 * throwing.
 */
package com.cyvalio.emailplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

public class EmailPlugin {

    /**
     * Must be set before sendEmail; if it is null, startActivity throws, the exception is caught
     * and the failure listener runs.
     */
    public static Activity mainActivity;

    public static SendEmailSuccessCallback successCallback;
    public static SendEmailFailureCallback failureCallback;

    private static final EmailPlugin ourInstance = new EmailPlugin();

    private boolean composeEmail(String subject, String addresses, String content){
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/html");
            // Splitting keeps spaces, so "a@x, b@y" gives "a@x" and " b@y"; a null addresses
            // string throws and ends on the failure path.
            intent.putExtra(Intent.EXTRA_EMAIL, addresses.split(","));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
            }
            mainActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static EmailPlugin getInstance() {
        return ourInstance;
    }

    public void sendEmail(String subject,
                          String addresses,
                          String content,
                          SendEmailSuccessCallback successListener,
                          SendEmailFailureCallback failureListener) {
        EmailPlugin.successCallback = successListener;
        EmailPlugin.failureCallback = failureListener;
        if (composeEmail(subject, addresses, content)) {
            if (successCallback != null) {
                successCallback.onSendEmailSuccess();
            }
        } else {
            if (failureCallback != null) {
                failureCallback.onSendEmailFailure();
            }
        }
    }

    public interface SendEmailSuccessCallback {
        void onSendEmailSuccess();
    }

    public interface SendEmailFailureCallback {
        void onSendEmailFailure();
    }
}
