/*
 * Tests for the tips screens and the tips parser. ShowTipActivity takes a zero-based tip extra and
 * wraps prev and next between 1 and 99. ConseilActivityGroup shows the tip of the day, opens it in
 * ShowTipActivity inside the group, and goes back to it on Back. The last tests check the
 * XMLDataSet that XMLHandler builds, from the raw file and from a small inline document.
 */
package com.dratavo.ajrecipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.ajrecipe.DataHandler.XMLDataSet;
import com.dratavo.ajrecipe.DataHandler.XMLHandler;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Calendar;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int picture(Activity activity, int id) {
		// getCreatedFromResId gives the drawable resource id the ImageView was given.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void browserShowsATipAndWrapsBetweenOneAnd99() {
		// The extra is zero-based, so 10 shows #11. Tips go eight to a chapter, so index 10 falls
		// in chapter 10 / 8 + 1 = 2.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTipActivity.class).putExtra("tipNumber", 10);
		ShowTipActivity tip = Robolectric.buildActivity(ShowTipActivity.class, intent).setup().get();
		assertEquals("#11", text(tip, R.id.text_tipnum_show));
		assertEquals("Je fais mes courses, conseil 11", text(tip, R.id.text_tiptitle_show));
		assertEquals("Chaque semaine, mon programme est a" + tip.getAppendString(11), text(tip, R.id.text_tipcontent_show));
		assertEquals(R.drawable.icon_chapter2, picture(tip, R.id.img_tipimage_show));

		// With no extra, prev wraps to #99 (index 98, chapter 98 / 8 + 1 = 13), and next from
		// there wraps back to #1.
		tip = Robolectric.buildActivity(ShowTipActivity.class).setup().get();
		tip.findViewById(R.id.prev).performClick();
		assertEquals("#99", text(tip, R.id.text_tipnum_show));
		assertEquals("Je garde la forme, conseil 99", text(tip, R.id.text_tiptitle_show));
		assertEquals(R.drawable.icon_chapter13, picture(tip, R.id.img_tipimage_show));
		tip.findViewById(R.id.next).performClick();
		assertEquals("#1", text(tip, R.id.text_tipnum_show));
		assertEquals("Je m'organise, conseil 1", text(tip, R.id.text_tiptitle_show));
		assertEquals(R.drawable.icon_chapter1, picture(tip, R.id.img_tipimage_show));
	}

	/** The activity whose window the group shows. */
	static Activity shown(ConseilActivityGroup group) {
		Activity current = group.getLocalActivityManager().getCurrentActivity();
		// Confirms that replaceView really put the current activity's window into the group's
		// content frame.
		assertEquals(current.getWindow().getDecorView(), ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0));
		return current;
	}

	@Test
	public void tipOfTheDayOpensInTheGroupAndBackReturnsToIt() {
		// The same day-of-year formula ConseilActivity uses.
		int day = (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1) % 99 + 1;
		TabBarActivity tabBar = Robolectric.buildActivity(TabBarActivity.class).setup().get();
		tabBar.getTabHost().setCurrentTabByTag("Conseil");
		ConseilActivityGroup group = (ConseilActivityGroup) tabBar.getCurrentActivity();
		Activity conseil = shown(group);
		assertEquals(ConseilActivity.class, conseil.getClass());
		assertEquals("#" + day, text(conseil, R.id.text_tipnum));
		assertEquals(parseTips().getTipTitleNum(day), text(conseil, R.id.text_tiptitle));

		conseil.findViewById(R.id.frame_tipnum).performClick();
		assertEquals(ShowTipActivity.class, shown(group).getClass());
		assertEquals("#" + day, text(shown(group), R.id.text_tipnum_show));

		// Back on the group returns to ConseilActivity's window, still showing the same tip
		// number.
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("#" + day, text(shown(group), R.id.text_tipnum));
	}

	static XMLDataSet parseTips() {
		return parse(new InputSource(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.maigrirplusvite)));
	}

	static XMLDataSet parse(InputSource source) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			XMLReader reader = spf.newSAXParser().getXMLReader();
			XMLHandler handler = new XMLHandler();
			reader.setContentHandler(handler);
			reader.parse(source);
			return handler.getParsedData();
		} catch (Exception e) {
			// A parse error becomes an AssertionError, so the test fails with the cause attached.
			throw new AssertionError(e);
		}
	}

	@Test
	public void tipsFileGroupsTheTipsByChapter() {
		XMLDataSet tips = parseTips();
		// 13 chapters hold 99 tips in rows of 8, so the last row has 99 - 12 × 8 = 3 tips. Tip i,
		// zero-based, sits at [i / 8][i % 8] and repeats chapter i / 8's title.
		assertEquals(13, tips.getChapArray().length);
		assertEquals(99, tips.getTipTitle().size());
		assertEquals(99, tips.getTipImage().size());
		assertEquals(99, tips.getTipContent().size());
		String[][] byChapter = tips.getTips();
		for (int i = 0; i < 99; i++) {
			assertEquals(tips.getTipTitleNum(i + 1), byChapter[i / 8][i % 8]);
			assertEquals(tips.getChapTitle(i / 8), tips.getChapTitle99().get(i));
		}
		assertEquals(3, byChapter[12].length);
	}

	@Test
	public void textThatTheParserSplitsStaysOneTip() {
		// Entity references such as &amp; and the accented letter can make SAX deliver one text in
		// several characters calls. The handler must join the pieces into a single title or
		// content.
		XMLDataSet tips = parse(new InputSource(new StringReader("<maigrirplusvite><chapter chapnum=\"1\" chaptitle=\"C\">"
				+ "<tip>1<title>Fruits &amp; l\u00e9gumes</title><image>a.png</image><content>Un &amp; deux &amp; trois</content></tip>"
				+ "<tip>2<title>Eau</title><image>b.png</image><content>Boire</content></tip></chapter></maigrirplusvite>")));
		assertEquals(Arrays.asList("Fruits & l\u00e9gumes", "Eau"), tips.getTipTitle());
		assertEquals(Arrays.asList("Un & deux & trois", "Boire"), tips.getTipContent());
		assertEquals("Eau", tips.getTips()[0][1]);
	}
}
