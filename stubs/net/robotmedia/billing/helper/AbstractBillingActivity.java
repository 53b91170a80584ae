/*
 * Stand-in for the billing library's AbstractBillingActivity (not served by any registry here): a
 * PreferenceActivity that asks the BillingController stand-in, which never buys anything.
 */
package net.robotmedia.billing.helper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

public abstract class AbstractBillingActivity extends PreferenceActivity implements BillingController.IConfiguration {

	public abstract void onBillingChecked(boolean supported);

	public abstract void onSubscriptionChecked(boolean supported);

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

	public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BillingController.setConfiguration(this);
	}

	public BillingController.BillingStatus checkBillingSupported() {
		BillingController.BillingStatus status = BillingController.checkBillingSupported(this);
		onBillingChecked(status == BillingController.BillingStatus.SUPPORTED);
		return status;
	}

	/** There is no store to restore purchases from. */
	public void restoreTransactions() {
	}

	/** There is no store to buy from: the request is answered as unavailable. */
	public void requestPurchase(String itemId) {
		onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_BILLING_UNAVAILABLE);
	}
}
