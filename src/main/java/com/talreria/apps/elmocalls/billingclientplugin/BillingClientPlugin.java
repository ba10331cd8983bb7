/*
 * Asks the Play Billing library for the user's in-app purchases and hands back the SKUs of those
 * in the purchased state. A caller sets the static mainActivity, then calls queryPurchases on the
 * shared instance with a result callback and a failure callback. These are stored in static
 * fields, a new BillingClient is built and connected, and the answer arrives asynchronously in
 * onBillingSetupFinished. A failed connection and a failed query both report through the failure
 * callback.
 */
package com.talreria.apps.elmocalls.billingclientplugin;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClientPlugin {

    public static Activity mainActivity;

    public static BillingClientPluginQueryPurchasesCallback queryPurchaseCallback;
    public static BillingClientPluginQueryFailedCallback queryFailedCallback;

    private static final BillingClientPlugin instance = new BillingClientPlugin();
    /**
     * Rebuilt and reconnected on each queryPurchases call.
     */
    private BillingClient billingClient;

    public static BillingClientPlugin getInstance() {
        return instance;
    }

    public void queryPurchases(BillingClientPluginQueryPurchasesCallback queryPurchaseCallback, BillingClientPluginQueryFailedCallback queryFailedCallback) {
        BillingClientPlugin.queryPurchaseCallback = queryPurchaseCallback;
        BillingClientPlugin.queryFailedCallback = queryFailedCallback;
        // The purchase-update listener does nothing, so only the query in the setup listener
        // produces results.
        billingClient = BillingClient.newBuilder(mainActivity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

            }
        }).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Synchronous query on the now-connected client, limited to INAPP items, so
                    // subscriptions are not included.
                    Purchase.PurchasesResult pr = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    if (pr.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<Purchase> purchases = pr.getPurchasesList();
                        List<String> purch = new ArrayList<>();
                        for (Purchase purchase : purchases) {
                            purchase.getAccountIdentifiers();
                            // Pending purchases are skipped, so one PURCHASED and one PENDING
                            // purchase yield a one-element array.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                purch.add(purchase.getSku());
                            }
                        }
                        if (BillingClientPlugin.queryPurchaseCallback != null) {
                            // An OK query with no purchased items still calls the result callback,
                            // with an empty array.
                            String[] self_purch = purch.toArray(new String[purch.size()]);
                            BillingClientPlugin.queryPurchaseCallback.onPurchaseQueried(self_purch);
                        }
                    } else {
                        if (BillingClientPlugin.queryFailedCallback != null) {
                            BillingClientPlugin.queryFailedCallback.onPurchaseQueryFailed();
                        }
                    }
                } else {
                    if (BillingClientPlugin.queryFailedCallback != null) {
                        BillingClientPlugin.queryFailedCallback.onPurchaseQueryFailed();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public interface BillingClientPluginQueryPurchasesCallback {
        void onPurchaseQueried(String[] purchasedSkus);
    }

    public interface BillingClientPluginQueryFailedCallback {
        void onPurchaseQueryFailed();
    }

}
