// Stand-in for Google Play Billing's BillingClient. It answers unpaid: setup OK, and the query OK
// with no purchases. Only test code changes that, through the package's fields below.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    static final List<Purchase> heldPurchases = new ArrayList<>();
    static int setupResponseCode = BillingResponseCode.OK;
    static int queryResponseCode = BillingResponseCode.OK;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Answers later, on the main thread, never before this returns. */
    public void startConnection(final BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(setupResponseCode));
            }
        });
    }

    /** The held purchases are all in-app products, the only type there is here. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(queryResponseCode, new ArrayList<>(heldPurchases));
    }

    public static class Builder {

        /** Nothing is bought through the stand-in, so the listener is never called. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }
}
