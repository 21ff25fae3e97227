/*
 * Robolectric tests for the launcher activity's cover WebView. On a first run it loads the
 * registration page and records success in preferences; later runs skip the page, and a touch
 * opens the tab bar. Its WebViewClient turns mail and phone links into intents, and when offline
 * it shows the error page and reloads the failed URL on reconnect.
 */
package com.dratavo.ajrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The registration page that a first launch loads.
	 */
	static final String REG = "http://www.recipes-portal.example/iphoneapps/recettes/reg-android.asp";

	MainActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Launching through the package's launcher intent also checks that the manifest's launcher
		// is MainActivity; if it were not, the cast would fail.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return (MainActivity) Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
				.setup().get();
	}

	static WebViewClient client(MainActivity main) {
		return shadowOf(main.coverView).getWebViewClient();
	}

	@Test
	public void registersOnceThenATouchOpensTheTabBar() throws Exception {
		MainActivity main = launch();
		assertEquals(REG, shadowOf(main.coverView).getLastLoadedUrl());
		assertFalse(main.coverView.getSettings().getSavePassword());

		// Finishing a success page stores regpage = "regdone" in the 99TipsDiet preferences.
		client(main).onPageFinished(main.coverView, "http://www.recipes-portal.example/success.asp");
		assertEquals("regdone", main.getSharedPreferences("99TipsDiet", 0).getString("regpage", null));

		MainActivity again = launch();
		// With that preference set, a second launch loads no URL at all.
		assertNull(shadowOf(again.coverView).getLastLoadedUrl());
		// A full down, move and up gesture at (5, 5) must start TabBarActivity exactly once; the
		// second getNextStartedActivity is null.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			again.coverView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0));
		}
		assertEquals(TabBarActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void linksGoToMailDialerOrErrorPage() throws Exception {
		MainActivity main = launch();
		WebView view = main.coverView;
		assertTrue(client(main).shouldOverrideUrlLoading(view, "mailto:info@example.org?subject=Salut&body=Bonjour"));
		// The mail link is wrapped in a chooser. The inner intent carries the address, plus the
		// subject and body taken from the query string.
		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("info@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Salut", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Bonjour", mail.getStringExtra(Intent.EXTRA_TEXT));

		// A tel link opens the dialer rather than calling.
		assertTrue(client(main).shouldOverrideUrlLoading(view, "tel:0102030405"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, an ordinary link loads the error page, keeps the link in
		// errorURL and starts nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertTrue(client(main).shouldOverrideUrlLoading(view, "http://www.recipes-portal.example/account.asp"));
		assertEquals("file:///android_asset/error.html", shadowOf(view).getLastLoadedUrl());
		assertEquals("http://www.recipes-portal.example/account.asp", main.errorURL);
		assertNull(shadowOf(main).getNextStartedActivity());
		shadowOf(cm).setActiveNetworkInfo(online);
		// Once back online, the reconnect link reloads the URL kept in errorURL.
		assertTrue(client(main).shouldOverrideUrlLoading(view, "file:///android_asset/reconnect"));
		assertEquals("http://www.recipes-portal.example/account.asp", shadowOf(view).getLastLoadedUrl());
	}
}
