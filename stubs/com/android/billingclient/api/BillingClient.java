// Stand-in for the Play Billing library (not served by a registry). There is no store: it answers unpaid. Product
// queries find the app's subscription "cleaner_month" (a yearly and a monthly plan, each as a
// free-trial offer and a base plan), or only what a test registered with setTestProducts; a
// purchase flow ends as cancelled by the user unless a test called approveNextPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Everything it answers comes from two static lists shared by every client in the process, where
 * the real client asks the Play Store for the signed-in account; onBillingServiceDisconnected is
 * never called.
 */
public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;

        private BillingResponseCode() { }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() { }
    }

    private static final List<ProductDetails> catalogue = new ArrayList<>(defaultProducts());
    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean approveNext;

    private static List<ProductDetails> defaultProducts() {
        List<ProductDetails> products = new ArrayList<>();
        products.add(new ProductDetails("cleaner_month", ProductType.SUBS, java.util.Arrays.asList(
            new ProductDetails.SubscriptionOfferDetails("year-trial", java.util.Arrays.asList(
                new ProductDetails.PricingPhase("Free", 0, "P3D"), new ProductDetails.PricingPhase("$19.99", 19_990_000, "P1Y"))),
            new ProductDetails.SubscriptionOfferDetails("year", java.util.Collections.singletonList(new ProductDetails.PricingPhase("$19.99", 19_990_000, "P1Y"))),
            new ProductDetails.SubscriptionOfferDetails("month-trial", java.util.Arrays.asList(
                new ProductDetails.PricingPhase("Free", 0, "P3D"), new ProductDetails.PricingPhase("$2.99", 2_990_000, "P1M"))),
            new ProductDetails.SubscriptionOfferDetails("month", java.util.Collections.singletonList(new ProductDetails.PricingPhase("$2.99", 2_990_000, "P1M"))))));
        return products;
    }

    /** For tests: the products the store sells (replacing the default ones). */
    public static synchronized void setTestProducts(List<ProductDetails> products) {
        catalogue.clear();
        catalogue.addAll(products);
        purchases.clear();
        approveNext = false;
    }

    /** For tests: the next purchase flow is paid instead of cancelled. */
    public static synchronized void approveNextPurchase() { approveNext = true; }

    private final PurchasesUpdatedListener listener;
    private boolean ready;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() { return ready; }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
                for (ProductDetails p : catalogue) {
                    if (p.getProductId().equals(wanted.getProductId()) && p.getProductType().equals(wanted.getProductType())) found.add(p);
                }
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /**
     * The product type is ignored, so every recorded purchase comes back, whereas the real client
     * returns only purchases of the type asked for.
     */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(purchases);
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * No purchase screen appears and the activity and offer token go unused; isReady is not
     * checked either, where the real client returns an error code when called before connecting.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.getProductDetailsParamsList().isEmpty()) return result(BillingResponseCode.DEVELOPER_ERROR, "No product");
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (approveNext) {
                approveNext = false;
                List<String> ids = new ArrayList<>();
                for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) ids.add(p.getProductDetails().getProductId());
                purchase = new Purchase(ids, "token-" + (purchases.size() + 1), Purchase.PurchaseState.PURCHASED, false);
                purchases.add(purchase);
            }
        }
        Purchase bought = purchase;
        main.post(() -> {
            if (bought != null) listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(bought));
            else listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult answer = result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown purchase token");
        synchronized (BillingClient.class) {
            for (Purchase p : purchases) {
                if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                    p.acknowledge();
                    answer = result(BillingResponseCode.OK, "");
                }
            }
        }
        BillingResult finalAnswer = answer;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(finalAnswer));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        /**
         * The params are ignored and build does not require this call, while the real builder
         * throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
