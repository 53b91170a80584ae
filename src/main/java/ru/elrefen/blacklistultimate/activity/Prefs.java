/*
 * Settings screen built on a billing-aware activity. onCreate loads the preferences and a custom
 * layout, then attaches click handlers to the Share button and to the schedule, in-app purchase
 * and upgrade entries. A "firstrun" flag in the private "PREFERENCE" store ties onCreate,
 * onRateClick and onBackPressed together. It counts as true until a user picks the rate button in
 * either dialog, and once false it turns the Rate button active and lets Back close the screen
 * without asking. The buy entry asks the billing controller about ownership, the controller
 * answers through the billing callbacks below, and a completed purchase disables that entry.
 */
package ru.elrefen.blacklistultimate.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingActivity;
import net.robotmedia.billing.model.Transaction;

import ru.elrefen.blacklistultimate.R;

public class Prefs extends AbstractBillingActivity{

	public static final String BLOCK_PARAMETER="BLOCK_PARAMETER";
	public static final String CHECKED="CHECKED";
	public static final String NOT_CHECKED="NOT_CHECKED";
	private static final String TITLE = "Setting";
	/**
	 * Written by both onBillingChecked and onSubscriptionChecked, so it holds whichever of the two
	 * callbacks ran last.
	 */
	private boolean billingSupported = false;	
	/**
	 * Product id used both to ask the billing controller whether the item is owned and to start
	 * its purchase.
	 */
	public static final String ANDROID_MARKET_ITEM = "banner_reklama";

	Context context;
	String defMessage;
	String finalMessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The preferences are loaded here so findPreference below can locate pref_time,
		// pref_billing_buy and pref_buy. If a key is absent, findPreference returns null and
		// setting its listener throws.
		addPreferencesFromResource(R.xml.prefs);
		setContentView(R.layout.prefs);
		
		Typeface mTypeface = Typeface.createFromAsset(getAssets(),"fonts/fonts1.ttf");
		
		TextView title = (TextView) findViewById(R.id.setTitle);
		title.setTypeface(mTypeface);
		title.setText(TITLE);
		
		ImageButton rate = (ImageButton) findViewById(R.id.rateButton);
		ImageButton share = (ImageButton) findViewById(R.id.shareButton);
		
		SharedPreferences preferences =getSharedPreferences("PREFERENCE",MODE_PRIVATE);
        // A missing key counts as a first run, so a fresh install shows the default Rate image
        // until a rate dialog stores false.
        boolean firstrun = preferences.getBoolean("firstrun", true);
        
        // проверка на первый запуск -вкл или выкл кнопку Rate
        if (firstrun==false) {
        	rate.setImageResource(R.drawable.button_rate_active);
		}
        //слушатель для кнопки Share
        share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text goes to the chooser built in shareTextInSocialMedia, which lets the
				// user pick the target app.
				shareTextInSocialMedia("Great app " + " market://details?id=ru.elrefen.blacklistultimate");
				
			}
		});
      //слушатель для кнопки расспиание дня времени
        Preference timePref = findPreference("pref_time");
		timePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
				@Override
				public boolean onPreferenceClick(Preference preference) {
					startActivity(new Intent(getBaseContext(),TimeFragmentActivity.class));
					// Returning false leaves the click unconsumed, so the preference's own default
					// handling can also run.
					return false;
				}
			});
        // покупка из магазина Google
        Preference buyPref = (Preference) findPreference("pref_billing_buy");
		buyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Without billing support, the store page of a separate listing opens instead. If
				// no app can handle the market URI, the exception is caught and nothing happens.
				if (checkBillingSupported() != BillingController.BillingStatus.SUPPORTED) {
					Uri uri = Uri.parse("market://details?id=ru.elrefen.blacklistultnoads");
			        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			        
			        try {
			            startActivity(goToMarket);
			        } catch (ActivityNotFoundException e) {

			        }
		   } else {   
		  
			   // The ownership check comes first, so an owner only sees a toast and no new
			   // purchase request is started.
			   Boolean purchased = BillingController.isPurchased(Prefs.this.getApplicationContext(), ANDROID_MARKET_ITEM);
		
			   if (purchased==false) {
			   // After asking the controller to restore past transactions, ownership is read
			   // again. A purchase is requested only if the item still reads as not owned.
			   restoreTransactions();
			   Boolean purchased1 = BillingController.isPurchased(Prefs.this.getApplicationContext(), ANDROID_MARKET_ITEM);
			   if (!purchased1) {
				   requestPurchase(ANDROID_MARKET_ITEM);
			   }
		   } else if (purchased == true) {
			   Toast.makeText(Prefs.this.getApplicationContext(), "You have already purchased this option", Toast.LENGTH_SHORT).show();
		   }
		  
	   }
				
			// Returning true marks the click as handled in every branch.
			return true;
			}
		});
		
		
		Preference buy_PRO = findPreference("pref_buy");
		buy_PRO.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					
					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri.parse("market://details?id=ru.elrefen.blklstfull");
				        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				        
				        try {
				            startActivity(goToMarket);
				        } catch (ActivityNotFoundException e) {

				        } 
						return true;
					}
				});
	}

	// функция для отправки в социальные сети
	void shareTextInSocialMedia(String msg)
	{
		Intent share = new Intent(android.content.Intent.ACTION_SEND); 
		share.putExtra(android.content.Intent.EXTRA_TEXT, msg);
		share.setType("text/plain");
		// Request code 0. The chooser title comes from R.string.share.
		startActivityForResult(Intent.createChooser(share, getString(R.string.share)), 0);
	}
	
	//Вызов диалога по клику кнопки Rate
	public void onRateClick(View v){
		// Only the positive button opens the store and stores firstrun=false, which activates the
		// Rate image on the next onCreate and stops the back prompt. "Not now" just closes the
		// dialog.
		AlertDialog.Builder rate = new AlertDialog.Builder(this);
      
        rate.setTitle(getString(R.string.rate));  
        rate.setMessage(getString(R.string.rate_it));
        rate.setCancelable(true);
        rate.setPositiveButton(getString(R.string.rate_but), new DialogInterface.OnClickListener() 
        {  
            public void onClick(DialogInterface dialog, int item) 
            {  
            	Uri uri = Uri.parse("market://details?id=ru.elrefen.blacklistultimate");
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		        
		        try {
		            startActivity(goToMarket);
		        } catch (ActivityNotFoundException e) {

		        }
		        SharedPreferences preferences =getSharedPreferences("PREFERENCE",MODE_PRIVATE);
            	SharedPreferences.Editor editor = preferences.edit();
            	// commit writes synchronously, so the flag is saved before the dialog closes.
            	editor.putBoolean("firstrun", false).commit();
            	dialog.dismiss(); 
            } 
        });
        rate.setNeutralButton(getString(R.string.not_now), new DialogInterface.OnClickListener() 
        {  
            public void onClick(DialogInterface dialog, int item) 
            {   
                dialog.dismiss();  
            } 
        });
        AlertDialog alert = rate.create(); 
        alert.show();
        
	}
	public void onHelpClick(View v){
		
	}
	
	@Override
	public void onBackPressed() {
				
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  
		SharedPreferences preferences =getSharedPreferences("PREFERENCE",MODE_PRIVATE);
        boolean firstrun = preferences.getBoolean("firstrun", true);
        // The prompt appears only while firstrun is still true. Otherwise Back finishes at once.
        if (firstrun==true) {
        	
       
        builder.setTitle(getString(R.string.rate));  
        builder.setMessage(getString(R.string.rate_it));
        builder.setCancelable(true);
        // Here rating sits on the neutral button and does not finish the activity. It only records
        // firstrun=false, so the next Back exits directly.
        builder.setNeutralButton(getString(R.string.rate_but), new DialogInterface.OnClickListener() 
        {  
            public void onClick(DialogInterface dialog, int item) 
            {  
            	Uri uri = Uri.parse("market://details?id=ru.elrefen.blacklistultimate");
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		        
		        try {
		            startActivity(goToMarket);
		        } catch (ActivityNotFoundException e) {

		        }
            	SharedPreferences preferences =getSharedPreferences("PREFERENCE",MODE_PRIVATE);
            	SharedPreferences.Editor editor = preferences.edit();
            	editor.putBoolean("firstrun", false).commit();
            	dialog.dismiss(); 
            } 
        });
        builder.setPositiveButton(getString(R.string.exit), new DialogInterface.OnClickListener() 
        {  
            public void onClick(DialogInterface dialog, int item) 
            {   
                dialog.dismiss();
                // Only Exit closes the screen. A cancel by touch or Back just hides the dialog and
                // leaves the activity open.
                finish();
            } 
        });
		        AlertDialog alert = builder.create(); 
		        alert.show();
		  
        } else finish();
	}
	@Override
	public void onBillingChecked(boolean supported) {
		this.billingSupported = supported;
		
	}
	public void onPurchaseCancelled(String itemId) {
		
	}
	/**
	 * Disabling the entry blocks further purchase clicks on this screen after the controller
	 * reports success.
	 */
	public void onPurchaseExecuted(String itemId) {
		((Preference) findPreference("pref_billing_buy")).setEnabled(false);
		
	}
	public void onPurchaseRefunded(String itemId) {
		
	}
	
	@Override
	public byte[] getObfuscationSalt() {// METHOD FOR OBFUSCATE SALT 
  
    return new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}; 
  }
	
	 @Override
	 public String getPublicKey() {
         return "YOUR_BASE64_PUBLIC_KEY";
		}
	@Override
	public void onSubscriptionChecked(boolean supported) {
		billingSupported = supported;
		
	}
	@Override
	public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
		if (ANDROID_MARKET_ITEM.equals(itemId) && (state == Transaction.PurchaseState.PURCHASED)) {
		
		}
		
	}
	@Override
	public void onRequestPurchaseResponse(String itemId,
			BillingRequest.ResponseCode response) {
		
	}
}
