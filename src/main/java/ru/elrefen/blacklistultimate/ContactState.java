/*
 * Three-valued contact classification; no behaviour is attached to the constants.
 */
package ru.elrefen.blacklistultimate;

public enum ContactState{
	FAVOURITE,
	
	NORMAL,
	
	RESTRICTED
}
