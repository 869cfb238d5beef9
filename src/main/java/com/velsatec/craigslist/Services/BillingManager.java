package com.velsatec.craigslist.Services;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.velsatec.craigslist.Interfaces.AppSettings;

import java.util.List;

/**
 * Connects to the store, reports the in-app products already owned, and starts purchases. Only
 * purchases the store confirms reach the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {
    public interface BillingListener {
        void onPurchasesUpdated(List<Purchase> purchases);

        void reset();
    }

    private final BillingClient billingClient;
    private final BillingListener listener;

    public BillingManager(Context context, BillingListener listener, AppSettings settings) {
        this.listener = listener;
        billingClient = BillingClient.newBuilder(context).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase.PurchasesResult owned = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    onPurchasesUpdated(owned.getResponseCode(), owned.getPurchasesList());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.reset();
            }
        });
    }

    public void launchPurchase(Activity activity, String sku, String skuType) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(sku).setType(skuType).build());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null)
            listener.onPurchasesUpdated(purchases);
    }
}
