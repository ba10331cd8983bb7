package com.talreria.apps.elmocalls.billingclientplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.PlayAccount;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingClientPluginTest {

    /**
     * Stays null until the success callback runs; it then holds the SKUs it received.
     */
    private String[] queried;
    private int failures;

    @Before
    public void setUp() {
        BillingClientPlugin.mainActivity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @After
    public void tearDown() {
        PlayAccount.reset();
        BillingClientPlugin.mainActivity = null;
    }

    private void query() {
        // Cleared here so the two queries in one test are checked separately.
        queried = null;
        failures = 0;
        BillingClientPlugin.getInstance().queryPurchases(skus -> queried = skus, () -> failures++);
    }

    @Test
    public void unpaidOwnsNothingAndAnswersLater() {
        query();
        // Setup is posted to the main looper, so nothing has answered yet.
        assertNull(queried);
        shadowOf(Looper.getMainLooper()).idle();
        // An unpaid account gives an empty array, not null.
        assertArrayEquals(new String[0], queried);
        assertEquals(0, failures);
    }

    @Test
    public void onlyPurchasedSkusComeBack() {
        PlayAccount.hold("gold", Purchase.PurchaseState.PURCHASED);
        // The pending purchase is left out; only PURCHASED SKUs come back.
        PlayAccount.hold("silver", Purchase.PurchaseState.PENDING);
        query();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"gold"}, queried);
    }

    @Test
    public void setupOrQueryNotOkOnlyFails() {
        PlayAccount.failQuery();
        query();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(queried);
        assertEquals(1, failures);

        // reset clears failQuery first, so this second query fails on setup alone.
        PlayAccount.reset();
        PlayAccount.failSetup();
        query();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(queried);
        // query() zeroed failures, so 1 is the second query's own failure.
        assertEquals(1, failures);
    }
}
