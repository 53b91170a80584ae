/*
 * Schedule screen with a circular seek bar and seven day toggles. onClickSave shows a dialog
 * offering the full version on the store, or with "not now" closes the screen. togleToString packs
 * the toggles into a string of seven '1'/'0' digits, Monday first.
 */
package ru.elrefen.blacklistultimate.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jesusm.holocircleseekbar.HoloCircleSeekBar;

import ru.elrefen.blacklistultimate.R;

public class TimeFragmentActivity extends Activity{
	HoloCircleSeekBar seekBar;

	ToggleButton mon,tue,wed,thu,fri,sat,sun;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is removed before setContentView, the last point at which window features
		// can still be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.time_dialog);
		
		seekBar = (HoloCircleSeekBar) findViewById(R.id.picker);
		
		// toggleButton1 through toggleButton7 map to Monday through Sunday. togleToString relies
		// on this order for its digit positions.
		mon = (ToggleButton) findViewById(R.id.toggleButton1);
		tue = (ToggleButton) findViewById(R.id.toggleButton2);
		wed = (ToggleButton) findViewById(R.id.toggleButton3);
		thu = (ToggleButton) findViewById(R.id.toggleButton4);
		fri = (ToggleButton) findViewById(R.id.toggleButton5);
		sat = (ToggleButton) findViewById(R.id.toggleButton6);
		sun = (ToggleButton) findViewById(R.id.toggleButton7);

        // для оформления заголвовка
		TextView text_title = (TextView) findViewById(R.id.setTitle);
		// Same asset font as the settings title. A missing file makes createFromAsset throw.
		Typeface mTypeface = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/fonts1.ttf");
		text_title.setTypeface(mTypeface);
		text_title.setText("Schedule");
   
		
	}
	public void onClickSave(View v){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  
        builder.setTitle(getString(R.string.buy_pro));  
        builder.setMessage(getString(R.string.time_dialog));
        builder.setCancelable(true);
        // Opens the full-version store page, ignoring a missing store app, then dismisses the
        // dialog while the schedule screen stays open.
        builder.setNeutralButton(getString(R.string.buy_pro), new DialogInterface.OnClickListener() 
        {  
            public void onClick(DialogInterface dialog, int item) 
            {  
            	Uri uri = Uri.parse("market://details?id=ru.elrefen.blklstfull");
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		        
		        try {
		            startActivity(goToMarket);
		        } catch (ActivityNotFoundException e) {

		        }
                dialog.dismiss();
            } 
        });
        builder.setPositiveButton(getString(R.string.not_now), new DialogInterface.OnClickListener() 
        {  
            public void onClick(DialogInterface dialog, int item) 
            {   
                dialog.dismiss(); 
                // Only "not now" leaves the screen. A cancel by touch or Back just closes the
                // dialog.
                finish();
            } 
        });
		        AlertDialog alert = builder.create(); 
		        alert.show();
		
	}
	public String togleToString(){
		String result = "";
		// The first digit uses plain assignment, which starts the string. Each later day appends
		// one digit. For example, Monday, Wednesday and Sunday checked gives "1010001".
		if (mon.isChecked()) result="1";
		else result = "0";
		
		if (tue.isChecked()) result +="1";
		else result += "0";
		
		if (wed.isChecked()) result +="1";
		else result += "0";
		
		if (thu.isChecked()) result +="1";
		else result += "0";
		if (fri.isChecked()) result +="1";
		else result += "0";
		if (sat.isChecked()) result +="1";
		else result += "0";
		if (sun.isChecked()) result +="1";
		else result += "0";
		return result;
	}
	public void onBackClick(View v){
		finish();
	}
	@Override
	public void onBackPressed() {
		// Back closes the screen directly, the same as onBackClick, with no prompt.
		finish();
	}
}
