// Stand-in for Play Billing's BillingClientStateListener: told when the connection to the store is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(int responseCode);

	void onBillingServiceDisconnected();
}
