// Stand-in for Play Billing's (com.android.billingclient:billing 1.x) Purchase: an in-app product bought, as the store's
// JSON record of it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

	private final String mOriginalJson;
	private final JSONObject mParsedJson;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mParsedJson = new JSONObject(jsonPurchaseInfo);
	}

	/** The product id of what was bought. */
	public String getSku() {
		return mParsedJson.optString("productId");
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public static class PurchasesResult {
		private final int mResponseCode;
		private final List<Purchase> mPurchaseList;

		PurchasesResult(int responseCode, List<Purchase> purchasesList) {
			mResponseCode = responseCode;
			mPurchaseList = purchasesList;
		}

		public int getResponseCode() {
			return mResponseCode;
		}

		public List<Purchase> getPurchasesList() {
			return mPurchaseList;
		}
	}
}
