// Stand-in for Play Billing's BillingClient: there is no store here, so nothing is owned and every purchase flow ends
// as cancelled by the user (unpaid). Only test code may set testPurchasesPaid, to make purchase flows succeed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

	/** Test code only: when true, purchase flows succeed and their purchases are owned for the rest of the process. */
	@VisibleForTesting
	public static boolean testPurchasesPaid = false;

	private static final List<Purchase> testPurchases = Collections.synchronizedList(new ArrayList<Purchase>());

	private final PurchasesUpdatedListener listener;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public void startConnection(BillingClientStateListener listener) {
		listener.onBillingSetupFinished(BillingResponse.OK);
	}

	/** The purchases owned of that type: none, unless test code paid for some. */
	public Purchase.PurchasesResult queryPurchases(String skuType) {
		List<Purchase> owned = new ArrayList<>();
		if (SkuType.INAPP.equals(skuType)) owned.addAll(testPurchases);
		return new Purchase.PurchasesResult(BillingResponse.OK, owned);
	}

	/** Reports the outcome to the PurchasesUpdatedListener and returns its response code. */
	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!testPurchasesPaid) {
			listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
			return BillingResponse.USER_CANCELED;
		}
		try {
			Purchase purchase = new Purchase(new JSONObject().put("productId", params.getSku()).toString(), "");
			testPurchases.add(purchase);
			listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
			return BillingResponse.OK;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	public interface SkuType {
		String INAPP = "inapp";
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}
}
