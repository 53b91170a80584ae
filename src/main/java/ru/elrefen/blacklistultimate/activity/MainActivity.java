/*
 * Hosts four screens in a tab bar and starts AppService each time it is created. Each tab has an
 * indicator inflated from tab_bg with its own label and icon. Its content is an Intent for the
 * tab's activity: FirstTabActivity, WhiteListActivity, SmsListActivity and Prefs, labelled Block
 * list, Log block, SMS list and Setting.
 */
package ru.elrefen.blacklistultimate.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import ru.elrefen.blacklistultimate.AppService;
import ru.elrefen.blacklistultimate.R;

public class MainActivity extends TabActivity {
	private TabHost mTabHost;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Runs on every onCreate; calling startService for a running service sends it another
		// start request rather than creating a second instance.
		startService(new Intent(this, AppService.class));
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup is called before any addTab, which a TabHost found by id needs.
		mTabHost.setup();

		// The divider drawable is set only on API 11 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mTabHost.getTabWidget().setDividerDrawable(getResources().getDrawable(R.drawable.background_title));
		}
		Resources res = getResources();

		Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/7fonts.ttf");
		TextView textView = new TextView(this);
		textView.setTypeface(mTypeface);
		setupTab(textView, "home", "Block list", res.getDrawable(R.drawable.phone_icon), new Intent().setClass(this, FirstTabActivity.class));
		textView = new TextView(this);
		setupTab(textView, "favorites", "Log block", res.getDrawable(R.drawable.log_icon), new Intent().setClass(this,WhiteListActivity.class));
		textView = new TextView(this);
		textView.setTypeface(mTypeface);
		setupTab(textView, "favorites", "SMS list", res.getDrawable(R.drawable.sms_icon), new Intent().setClass(this,SmsListActivity.class));
		textView = new TextView(this);
		setupTab(textView, "favorites", "Setting", res.getDrawable(R.drawable.setting_icon), new Intent().setClass(this,Prefs.class));
	}

	/**
	 * Builds the indicator with createTabView and adds a tab whose content is the activity that
	 * the intent names.
	 */
	private void setupTab(final View view, final String tag, final String text, final Drawable icon, final Intent intent) {
		View tabview = createTabView(mTabHost.getContext(), text, icon);
		TabHost.TabSpec setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(intent);
		mTabHost.addTab(setContent);
	}

	/**
	 * Inflates tab_bg and fills its text and icon views; the font is loaded from assets again on
	 * each call.
	 */
	private View createTabView(final Context context, final String text, final Drawable icon) {
		View view = LayoutInflater.from(context).inflate(R.layout.tab_bg, null);
		Typeface mTypeface = Typeface.createFromAsset(getAssets(), "fonts/fonts1.ttf");
		TextView tv = (TextView) view.findViewById(R.id.text);
		tv.setTypeface(mTypeface);
		tv.setText(text);
		ImageView iv = (ImageView) view.findViewById(R.id.icon);
		iv.setImageDrawable(icon);
		return view;
	}

}
