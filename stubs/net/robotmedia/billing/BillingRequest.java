/*
 * Stand-in for the billing library's BillingRequest (not served by any registry here): the
 * response codes of a purchase request.
 */
package net.robotmedia.billing;

public class BillingRequest {

	/**
	 * Only two codes are defined here, while the library's enum has more, such as
	 * RESULT_USER_CANCELED.
	 */
	public enum ResponseCode {
		RESULT_OK, RESULT_BILLING_UNAVAILABLE
	}
}
