package com.android.billingclient.api;

/** Test code only: sets what the Google Play Billing stand-in holds and answers. */
public final class PlayAccount {

    /**
     * OK + 1 always differs from OK, which is all a failing code needs here.
     */
    private static final int NOT_OK = BillingClient.BillingResponseCode.OK + 1;

    private PlayAccount() {
    }

    public static void hold(String sku, int purchaseState) {
        // Purchases pile up in the order they are held, and each later query gets a copy of all of
        // them, duplicates included.
        BillingClient.heldPurchases.add(new Purchase(sku, purchaseState));
    }

    public static void failSetup() {
        BillingClient.setupResponseCode = NOT_OK;
    }

    public static void failQuery() {
        BillingClient.queryResponseCode = NOT_OK;
    }

    /**
     * tearDown calls this so the next test starts unpaid.
     */
    public static void reset() {
        BillingClient.heldPurchases.clear();
        BillingClient.setupResponseCode = BillingClient.BillingResponseCode.OK;
        BillingClient.queryResponseCode = BillingClient.BillingResponseCode.OK;
    }
}
