/*
 * Robolectric tests for saving favourite recipes. A JDK HttpServer on a free local port serves
 * recipe XML and a PNG from the files map. Clicking an .xml link in a tab's WebView makes the app
 * fetch and parse the document, add a RecipeData to ApplicationData.recipeData and store it, so
 * that a rebuilt TabBarActivity restores it. The later tests drive the favourites list and the
 * detail screen from those saved recipes.
 */
package com.dratavo.ajrecipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavo.ajrecipe.DataHandler.MyJavaScriptInterface;
import com.dratavo.ajrecipe.Model.ApplicationData;
import com.dratavo.ajrecipe.Model.RecipeData;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	/**
	 * Order matters: recipe writes one element per tag whose text is "<title> <tag>", for example
	 * "Salade calories", and the first test compares the saved fields in this same order.
	 */
	static final String[] FIELDS = { "teaser", "contents", "recipe_type", "calories", "servings", "preptime",
			"preparation", "ingredients" };
	/**
	 * Response bodies keyed by request path without its leading slash; any other path gets a 404.
	 */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	HttpServer server;
	String base;
	TabBarActivity tabBar;

	/** A recipe as the portal sends it: each field in CDATA, "<title> <tag>", and the picture's URL. */
	String recipe(String title) {
		// CDATA keeps the title and the image URL as literal text. The image URL points back at
		// this server, so the picture download fetches dish.png.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><recipes><content><title><![CDATA[")
				.append(title).append("]]></title><image><![CDATA[").append(base).append("dish.png]]></image>");
		for (String tag : FIELDS) {
			xml.append('<').append(tag).append("><![CDATA[").append(title).append(' ').append(tag).append("]]></").append(tag).append('>');
		}
		return xml.append("</content></recipes>").toString();
	}

	@Before
	public void serveAndLaunch() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
			// The JDK's URL.getContent() gives an InputStream, as Android's does, only for a type it has no
			// handler for.
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			// A length of -1 tells HttpServer that no body follows, which is the case for a 404.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		files.put("salade.xml", recipe("Salade").getBytes("UTF-8"));
		files.put("tiramisu.xml", recipe("Tiramisu").getBytes("UTF-8"));
		// Malformed on purpose: content closes while title is still open, so parsing fails.
		files.put("bad.xml", "<recipes><content><title>Salade</content>".getBytes("UTF-8"));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 6×4 image; the detail test checks the width 6 to prove this picture was downloaded and
		// shown.
		ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		files.put("dish.png", png.toByteArray());
		// The recipe and its picture are read in an AsyncTask: here in the calling thread, its result
		// handed on when the main looper runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup runs the activity through create, start and resume; at that point the home tab is
		// the current one.
		tabBar = Robolectric.buildActivity(TabBarActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	RecettesActivity recipesTab() {
		// Switching to index 1 starts the Recettes tab, whose activity is then found by its tag.
		tabBar.tabHost.setCurrentTab(1);
		return (RecettesActivity) tabBar.getLocalActivityManager().getActivity("Recettes");
	}

	static boolean click(WebView view, String url) {
		boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
		// Idling the main looper delivers the task's result, so each click returns only once the
		// recipe has been saved or rejected.
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}

	void addBoth() {
		RecettesActivity recipes = recipesTab();
		// Order is Salade then Tiramisu, so later tests expect that order in the list and at
		// detail index 0.
		assertTrue(click(recipes.webView, base + "salade.xml"));
		click(recipes.webView, base + "tiramisu.xml");
	}

	@Test
	public void xmlLinkSavesTheRecipeOnceAndARestartRestoresIt() {
		WebView recipes = recipesTab().webView;
		assertTrue(click(recipes, base + "salade.xml"));
		// A second click on the same link must not add a duplicate, so the size stays 1.
		click(recipes, base + "salade.xml");
		assertEquals(1, ApplicationData.recipeData.size());
		click(recipes, base + "tiramisu.xml");

		// Emptying the in-memory list before building a new TabBarActivity proves the two recipes
		// come back from storage, in the order they were saved.
		ApplicationData.recipeData.clear();
		tabBar = Robolectric.buildActivity(TabBarActivity.class).setup().get();
		assertEquals(2, ApplicationData.recipeData.size());
		assertEquals("Tiramisu", ApplicationData.recipeData.get(1).getTitle());
		RecipeData salade = ApplicationData.recipeData.get(0);
		assertEquals("Salade", salade.title);
		assertEquals(base + "dish.png", salade.image);
		String[] values = { salade.teaser, salade.contents, salade.recipetype, salade.calories, salade.servings,
				salade.preptime, salade.preparation, salade.ingredients };
		for (int i = 0; i < FIELDS.length; i++) {
			assertEquals("Salade " + FIELDS[i], values[i]);
		}
	}

	@Test
	public void homeTabXmlLinkAddsARecipe() {
		AccueilActivity home = (AccueilActivity) tabBar.getCurrentActivity();
		assertTrue(click(home.webView, base + "tiramisu.xml"));
		assertEquals("Tiramisu", ApplicationData.recipeData.get(0).getTitle());
	}

	@Test
	public void badDocumentOrFailedReadSavesNothing() {
		WebView recipes = recipesTab().webView;
		assertTrue(click(recipes, base + "bad.xml"));
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		// A 404 is still handled (the click returns true) but saves nothing, and neither failure
		// raises the recipe_count preference's count.
		assertTrue(click(recipes, base + "missing.xml"));
		assertEquals(0, ApplicationData.recipeData.size());
		assertEquals(0, tabBar.getSharedPreferences("recipe_count", 0).getInt("count", 0));

		// A separate check that the JavaScript interface stores the page title in
		// ApplicationData.pageTitle.
		new MyJavaScriptInterface().getTitle("Recettes du jour");
		assertEquals("Recettes du jour", ApplicationData.pageTitle);
	}

	@Test
	public void favoritesLinkOpensTheListAndARowOpensItsRecipe() {
		addBoth();
		RecettesActivity recipes = recipesTab();
		assertTrue(click(recipes.webView, "file:///android_asset/favorites"));
		// The favourites link starts FavoritesActivity instead of loading a page. Robolectric does
		// not launch the started intent, so the test builds the activity itself.
		assertEquals(FavoritesActivity.class.getName(), shadowOf(recipes).getNextStartedActivity().getComponent().getClassName());

		FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
		ListView list = favorites.findViewById(R.id.listView1);
		ListAdapter rows = list.getAdapter();
		// Three rows: a header at 0, then one row per recipe, so row i shows recipe i - 1.
		assertEquals(3, rows.getCount());
		assertTrue(rows.getView(0, null, list).findViewById(R.id.txtHeader) != null);
		assertEquals("Salade", ((TextView) rows.getView(1, null, list).findViewById(R.id.txtTitle)).getText().toString());
		assertEquals("Tiramisu", ((TextView) rows.getView(2, null, list).findViewById(R.id.txtTitle)).getText().toString());

		// A click on the header starts nothing; a click on row 2 opens the detail screen with
		// index 1 (Tiramisu), shifted by one for the header.
		shadowOf(list).performItemClick(0);
		assertNull(shadowOf(favorites).getNextStartedActivity());
		shadowOf(list).performItemClick(2);
		assertEquals(FavoritesContentActivity.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, FavoritesContentActivity.contentSelectedIndex);
	}

	@Test
	public void detailShowsTheRecipeAndItsPicture() {
		addBoth();
		// Set before the activity is built, because the detail screen takes its recipe from this
		// static index.
		FavoritesContentActivity.contentSelectedIndex = 0;
		FavoritesContentActivity detail = Robolectric.buildActivity(FavoritesContentActivity.class).setup().get();
		assertEquals("Salade", detail.title.getText().toString());
		// Type and calories show a label prefix with two spaces before the value; teaser,
		// ingredients and preparation show bare text.
		assertEquals("type :  Salade recipe_type", detail.type.getText().toString());
		assertEquals("calories :  Salade calories", detail.calories.getText().toString());
		assertEquals("Salade teaser", detail.teaser.getText().toString());
		assertEquals("Salade ingredients", detail.ingredientsContent.getText().toString());
		assertEquals("Salade preparation", detail.preparationContent.getText().toString());
		ImageView image = detail.image;
		assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}
}
