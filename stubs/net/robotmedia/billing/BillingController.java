/*
 * Stand-in for the billing library's BillingController (not served by any registry here; the
 * store's billing service is not rebuilt). No store is reached and nothing is ever bought: every
 * item reads as not purchased and billing as unsupported, unless a test's own call says otherwise.
 */
package net.robotmedia.billing;

import android.content.Context;

import java.util.HashSet;

public class BillingController {

	public enum BillingStatus {
		SUPPORTED, UNSUPPORTED
	}

	public interface IConfiguration {
		byte[] getObfuscationSalt();

		String getPublicKey();
	}

	private static final HashSet<String> purchased = new HashSet<String>();

	private static boolean billingSupported = false;

	/** There are no store requests to sign or obfuscate, so the configuration is not kept. */
	public static void setConfiguration(IConfiguration configuration) {
	}

	public static boolean isPurchased(Context context, String itemId) {
		// The context is ignored and the answer comes from this static set, not from stored
		// transactions as in the library.
		return purchased.contains(itemId);
	}

	public static BillingStatus checkBillingSupported(Context context) {
		return billingSupported ? BillingStatus.SUPPORTED : BillingStatus.UNSUPPORTED;
	}

	/** For tests only: marks an item bought or not bought. */
	public static void setPurchasedForTest(String itemId, boolean bought) {
		if (bought) {
			purchased.add(itemId);
		} else {
			purchased.remove(itemId);
		}
	}

	/** For tests only: says whether billing is supported. */
	public static void setBillingSupportedForTest(boolean supported) {
		billingSupported = supported;
	}
}
