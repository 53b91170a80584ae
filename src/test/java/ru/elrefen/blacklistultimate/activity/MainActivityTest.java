/*
 * Starts MainActivity and walks its TabHost. For each tab it selects the tab, reads the label from
 * the indicator view and the target class from the content intent, and compares both with two
 * parallel arrays. It then checks that starting the activity also started AppService.
 */
package ru.elrefen.blacklistultimate.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

import ru.elrefen.blacklistultimate.AppService;
import ru.elrefen.blacklistultimate.AppTestRunner;
import ru.elrefen.blacklistultimate.R;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsFourTabsAndStartsTheService() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		ShadowTabHost shadowTabHost = shadowOf(tabHost);
		// labels[i] and tabs[i] describe the same tab and must stay in the order in which the tabs
		// are added.
		String[] labels = {"Block list", "Log block", "SMS list", "Setting"};
		Class<?>[] tabs = {FirstTabActivity.class, WhiteListActivity.class, SmsListActivity.class, Prefs.class};
		for (int i = 0; i < tabs.length; i++) {
			// The tab is selected first because the spec is read through getCurrentTabSpec, which
			// returns only the current tab.
			tabHost.setCurrentTab(i);
			TabHost.TabSpec spec = shadowTabHost.getCurrentTabSpec();
			TextView label = (TextView) shadowOf(spec).getIndicatorAsView().findViewById(R.id.text);
			assertEquals(labels[i], label.getText().toString());
			assertEquals(tabs[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(AppService.class.getName(), service.getComponent().getClassName());
	}
}
