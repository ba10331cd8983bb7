/*
 * Checks EmailPlugin.sendEmail on a Robolectric activity. With an activity set, it starts an HTML
 * send intent and runs only the success callback. With none, it runs only the failure callback.
 */
package com.cyvalio.emailplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailPluginTest {

    /**
     * Slot 0 counts success callbacks and slot 1 counts failures; JUnit makes a new instance for
     * each test, so both start at zero.
     */
    private final int[] calls = new int[2];

    private void send(String addresses) {
        EmailPlugin.getInstance().sendEmail("Hi", addresses, "<p>Hello <b>there</b></p>",
                () -> calls[0]++, () -> calls[1]++);
    }

    @Test
    public void startsHtmlComposerWithSplitAddresses() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // mainActivity is static, so each test sets it before sending.
        EmailPlugin.mainActivity = activity;
        send("a@example.org, b@example.org");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/html", intent.getType());
        // Addresses are split only on the comma, so the second one keeps its leading space.
        assertArrayEquals(new String[]{"a@example.org", " b@example.org"},
                intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The HTML arrives as styled text whose string form has the tags dropped; trim ignores
        // whitespace around it.
        assertEquals("Hello there", intent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
        // Exactly one success callback ran, and no failure.
        assertArrayEquals(new int[]{1, 0}, calls);
    }

    @Test
    public void withoutActivityOnlyFailureRuns() {
        EmailPlugin.mainActivity = null;
        send("a@example.org");
        assertArrayEquals(new int[]{0, 1}, calls);
    }
}
