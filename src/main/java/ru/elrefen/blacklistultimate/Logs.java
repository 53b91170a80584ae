/*
 * Holds one block-log row as the log-list screen reads it from a cursor. Only the constructor sets
 * the fields, and the getters expose number, time and type.
 */
package ru.elrefen.blacklistultimate;

/**
 * One entry of the block log: who was blocked, when, and whether it was a "call" or a "message".
 */
public class Logs{
	/** The contact name*/
	public String name;

	String number;

	/** Milliseconds since the epoch */
	long time;

	String type;

	public Logs(String _name, String _number, long _time, String _type){
		name = _name;
		number = _number;
		time = _time;
		type = _type;
	}

	public String getNumber(){
		return number;
	}

	public long getTime(){
		return time;
	}

	public String getType(){
		return type;
	}
}
