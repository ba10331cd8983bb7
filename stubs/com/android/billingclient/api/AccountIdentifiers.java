// Stand-in for Google Play Billing's AccountIdentifiers. No accounts are kept, so none is made.
package com.android.billingclient.api;

public final class AccountIdentifiers {
}
