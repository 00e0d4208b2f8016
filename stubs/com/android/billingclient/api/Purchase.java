// Stand-in for the Play Billing library (not served by a registry). A purchase of one or more products.
package com.android.billingclient.api;

import java.util.List;

/**
 * Acknowledging flips the flag in place; the library's Purchase never changes and shows it only
 * after a fresh query.
 */
public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() { }
    }

    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    public Purchase(List<String> products, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() { return products; }

    public String getPurchaseToken() { return purchaseToken; }

    public int getPurchaseState() { return purchaseState; }

    public boolean isAcknowledged() { return acknowledged; }

    void acknowledge() { acknowledged = true; }

    @Override
    public String toString() { return "Purchase" + products + " state=" + purchaseState + " acknowledged=" + acknowledged; }
}
