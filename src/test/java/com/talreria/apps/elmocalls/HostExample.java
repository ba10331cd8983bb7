/*
 * Drives both plugins as the engine would, then prints what reached the phone instead of
 * asserting. It gives each plugin the activity, sends an email whose subject, addresses and HTML
 * come from system properties or defaults, and prints the started intent if there is one. It then
 * queries purchases, whose answer prints only once the main looper is idled.
 */
package com.talreria.apps.elmocalls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyvalio.emailplugin.EmailPlugin;
import com.talreria.apps.elmocalls.billingclientplugin.BillingClientPlugin;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the engine's part on a Robolectric phone; see README. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Each plugin keeps its own static activity; without one, sendEmail runs only its failure
        // callback.
        EmailPlugin.mainActivity = activity;
        BillingClientPlugin.mainActivity = activity;

        // Each property overrides its default when set with -D on the test JVM; otherwise the
        // second argument is used.
        EmailPlugin.getInstance().sendEmail(
                System.getProperty("subject", "Hello"),
                System.getProperty("addresses", "someone@example.org"),
                System.getProperty("content", "<p>Hello from the <b>app</b></p>"),
                () -> System.out.println("sendEmail: success callback"),
                () -> System.out.println("sendEmail: failure callback"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // No activity was started on the failure path, so the intent can be null.
        if (intent != null) {
            System.out.printf("  action %s, type %s%n  to %s%n  subject %s%n  text %s%n", intent.getAction(),
                    intent.getType(), Arrays.toString(intent.getStringArrayExtra(Intent.EXTRA_EMAIL)),
                    intent.getStringExtra(Intent.EXTRA_SUBJECT), intent.getCharSequenceExtra(Intent.EXTRA_TEXT));
        }

        BillingClientPlugin.getInstance().queryPurchases(
                skus -> System.out.println("queryPurchases: owned SKUs " + Arrays.toString(skus)),
                () -> System.out.println("queryPurchases: query failed"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
