package ru.elrefen.blacklistultimate;

/**
 * One contact, with its three flags kept as strings.
 */
public class Contact{
	/** The contact name*/
	public String name;
	
	/** The contact's phone number */
	String number;
	
	/** Call blocking flag, stored as "true" or "false" */
	String block_call;
	
	/**
	 * Ignore-call and SMS flags use the same "true"/"false" strings as block_call.
	 */
	String ignor_call;
	String block_sms;
	
	/** Create a local contact
	 * @param _name The contact name
	 * @param _number The contact phone number
	 * @param _block_call Call blocking flag
	 * @param _block_sms SMS blocking flag
	 * @param _ignor_call Call ignoring flag
	 */ 
	public Contact(String _name, String _number, String _block_call, String _block_sms, String _ignor_call){
		name = _name;
		number = _number;
		block_call = _block_call;
		block_sms = _block_sms;
		ignor_call = _ignor_call;
	}
	
	/**
	 * Returns the contact name
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * Returns the phone number for this contact.
	 */
	public String getNumber(){
		return number;
	}
	
	/**
	 * Returns whether the call blocking flag is "true"
	 */
	public boolean getBlockCall(){
		// Any value but exactly "true", including "TRUE", reads as false. A null flag throws
		// NullPointerException.
		return block_call.equals("true");
	}
	
	/**
	 * Returns whether the SMS blocking flag is "true"
	 */
	public boolean getBlockSMS(){
		return block_sms.equals("true");
	}
	
	/**
	 * Returns whether the call ignoring flag is "true"
	 */
	public boolean getIgnoreCall(){
		return ignor_call.equals("true");
	}

}
