/*
 * Holds a contact's name, phone numbers, photo URI and a changeable box flag; the numbers list
 * passed in is stored as given, so the caller and this object share it.
 */
package ru.elrefen.blacklistultimate;

import android.net.Uri;

import java.util.ArrayList;

public class Contactes{
public String name;
public ArrayList<String> numbers;
public boolean box;
Uri photo;

public Contactes(String _name, ArrayList<String> _numbers, Uri _photo, boolean _box) {
	name = _name;
	numbers = _numbers;
	box = _box;
	photo = _photo;
	}

public String getName(){
	return name;
}

public ArrayList <String> getNumbers(){
	return numbers;
}

public boolean getBox(){
	return box;
}

public Uri getPhoto(){
	return photo;
}

public void setBox(boolean _box){
	box = _box;
}

}
