/*
 * Robolectric tests for TabBarActivity's six tabs. Each tab index runs its activity under a tag,
 * and the title view follows the current tab. checkWebTab holds the behaviour every web tab
 * shares: Back handling, progress bar, offline error page and reconnect. The video and contact
 * tests then check those tabs' own links.
 */
package com.dratavo.ajrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	/**
	 * Position i in TAGS and ACTIVITIES describes tab i; the Conseil tab runs an activity group
	 * rather than a plain activity.
	 */
	static final String[] TAGS = { "Accueil", "Recettes", "Forum", "Video", "Contact", "Conseil" };
	static final Class<?>[] ACTIVITIES = { AccueilActivity.class, RecettesActivity.class, ForumActivity.class,
			VideoActivity.class, ContactActivity.class, ConseilActivityGroup.class };
	TabBarActivity tabBar;

	@Before
	public void launch() {
		tabBar = Robolectric.buildActivity(TabBarActivity.class).setup().get();
	}

	/**
	 * setCurrentTab starts the tab's activity if needed, and the activity is then looked up by
	 * that tab's tag.
	 */
	Activity tab(int i) {
		tabBar.tabHost.setCurrentTab(i);
		return tabBar.getLocalActivityManager().getActivity(TAGS[i]);
	}

	static String lastUrl(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	static boolean click(WebView view, String url) {
		// Calls the client directly, with no page load; true means the app handled the link
		// itself.
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	/**
	 * The tab's page, no saved passwords, the Back key and /back, its progress bar, offline links (a device
	 * without a mobile radio too) and the reload once online; last, Back with no history finishes the tab.
	 */
	static void checkWebTab(Activity tab, WebView view, ProgressBar bar, String page) {
		assertEquals(page, lastUrl(view));
		assertFalse(view.getSettings().getSavePassword());
		// With history, both the Back key and the back link go back by loading history.back() as
		// JavaScript rather than through WebView.goBack.
		shadowOf(view).setCanGoBack(true);
		assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("javascript:history.back()", lastUrl(view));
		// Reloading the page in between lets the second check see a fresh load rather than the
		// first one.
		view.loadUrl(page);
		assertTrue(click(view, "file:///android_asset/back"));
		assertEquals("javascript:history.back()", lastUrl(view));
		// Progress 40 shows the bar; 100 hides it with GONE.
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		assertEquals(View.GONE, bar.getVisibility());

		ConnectivityManager cm = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// The mobile network is cleared as well, to cover a device with no mobile radio.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		String failed = "http://www.recipes-portal.example/forum/recettes.asp";
		assertTrue(click(view, failed));
		assertEquals("file:///android_asset/error.html", lastUrl(view));
		// A reconnect while still offline is made on purpose, with nothing asserted about it; only
		// the one after the network returns must reload the failed link.
		click(view, "file:///android_asset/reconnect");
		shadowOf(cm).setActiveNetworkInfo(online);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online);
		assertTrue(click(view, "file:///android_asset/reconnect"));
		assertEquals(failed, lastUrl(view));

		// Without history, a full Back press (down then up) finishes the tab activity.
		shadowOf(view).setCanGoBack(false);
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(tab.isFinishing());
	}

	@Test
	public void eachTabRunsItsActivityAndShowsItsName() {
		TextView title = tabBar.findViewById(R.id.tabtitle);
		assertEquals(AccueilActivity.class, tabBar.getCurrentActivity().getClass());
		// Walks from Conseil down to Accueil, so every tab is switched to from another one and the
		// title must change each time.
		for (int i = TAGS.length - 1; i >= 0; i--) {
			assertEquals(ACTIVITIES[i], tab(i).getClass());
			assertEquals(TAGS[i], title.getText().toString());
		}
	}

	@Test
	public void homeTabLoadsThePortal() {
		AccueilActivity home = (AccueilActivity) tab(0);
		checkWebTab(home, home.webView, home.myProgressBar, "http://www.recipes-portal.example/iphoneapps/recettes/hp.asp");
	}

	@Test
	public void recipesTabLoadsItsPage() {
		RecettesActivity recipes = (RecettesActivity) tab(1);
		checkWebTab(recipes, recipes.webView, recipes.myProgressBar, "file:///android_asset/tab-recipe.html");
	}

	@Test
	public void forumTabShowsErrorPageOfflineAndReloadsOnceOnline() {
		ForumActivity forum = (ForumActivity) tab(2);
		checkWebTab(forum, forum.webView, forum.myProgressBar, "file:///android_asset/tab-forum.html");
	}

	@Test
	public void videoTabSendsYouTubeLinksToAViewerOrTheFallback() {
		VideoActivity video = (VideoActivity) tab(3);
		checkWebTab(video, video.webView, video.myProgressBar, "file:///android_asset/tab-videos.html");

		// With no app able to view the link, the fallback YouTubeVideoActivity starts.
		String link = "http://www.youtube.com/watch?v=recette";
		assertTrue(click(video.webView, link));
		assertEquals(YouTubeVideoActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());

		Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new android.content.pm.ActivityInfo();
		viewer.activityInfo.packageName = viewer.activityInfo.name = "com.example.viewer";
		// Once a viewer resolves ACTION_VIEW for this link, the same click starts a view intent
		// carrying the URL.
		shadowOf(video.getPackageManager()).addResolveInfoForIntent(view, viewer);
		click(video.webView, link);
		Intent started = shadowOf(video).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(link, started.getDataString());
	}

	@Test
	public void contactTabMailLinkOpensAMailChooser() {
		ContactActivity contact = (ContactActivity) tab(4);
		checkWebTab(contact, contact.webView, contact.myProgressBar, "file:///android_asset/tab-contact.html");

		// The mail link opens a chooser. Its inner mail intent carries the address, subject and
		// body from the link.
		click(contact.webView, "mailto:contact@recipes-portal.example?subject=Contact&body=Bonjour");
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("contact@recipes-portal.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Contact", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Bonjour", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
