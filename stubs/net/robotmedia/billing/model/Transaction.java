/*
 * Stand-in for the billing library's Transaction (not served by any registry here): the states a
 * purchase can be in.
 */
package net.robotmedia.billing.model;

public class Transaction {

	public enum PurchaseState {
		PURCHASED, CANCELLED, REFUNDED
	}
}
