package ru.elrefen.blacklistultimate;

import android.net.Uri;

import java.util.ArrayList;

public class Contactes{
public String name;
/**
 * The list passed in is stored, not copied, so caller changes show through getNumbers.
 */
public ArrayList<String> numbers;
public boolean box;
Uri photo;

public Contactes(String names, ArrayList<String> numbers2, Uri photos, boolean boxes) {
	name = names;
	numbers = numbers2;
	box = boxes;
	photo = photos;
	}

public String getNames(){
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

public void setBox(boolean boxs){
	box = boxs;
}

}
