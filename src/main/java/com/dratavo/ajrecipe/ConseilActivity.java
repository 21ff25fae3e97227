/*
 * Works out today's tip number from the day of the year, reads the tips from the raw tips XML with
 * a SAX XMLHandler, and fills in the number, title, content and picture views. If parsing or any
 * lookup throws, the exception is swallowed, so the views that were not reached keep their layout
 * text. A tap on the number frame starts ShowTipActivity through the group's LocalActivityManager
 * and swaps that window's decor view into the group.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Calendar;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.dratavo.ajrecipe.DataHandler.XMLDataSet;
import com.dratavo.ajrecipe.DataHandler.XMLHandler;

/**
 * The tip of the day, inside ConseilActivityGroup. The day of the year picks the tip, cycling
 * through 1 to 99; a tap shows it in ShowTipActivity within the group.
 */
public class ConseilActivity extends Activity {
	/**
	 * Tip number from 1 to 99, set in onCreate and read later by the click listener.
	 */
	int value;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_conseil);
		
		// Days wrap every 99: day 1 gives 1, day 99 gives 99, day 100 gives 1 again, and day 366
		// gives 365 % 99 + 1 = 69.
		value = (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1) % 99 + 1;
		((TextView) findViewById(R.id.text_tipnum)).setText("#" + value);
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			XMLReader xr = spf.newSAXParser().getXMLReader();
			XMLHandler handler = new XMLHandler();
			xr.setContentHandler(handler);
			InputStream in = getResources().openRawResource(R.raw.maigrirplusvite);
			xr.parse(new InputSource(in));
			in.close();
			// The title and content getters take the 1-based number, but getTipImage takes value -
			// 1.
			XMLDataSet dataSet = handler.getParsedData();
			((TextView) findViewById(R.id.text_tiptitle)).setText(dataSet.getTipTitleNum(value));
			((TextView) findViewById(R.id.text_tipcontent)).setText(dataSet.getTipContentNum(value));
			((ImageView) findViewById(R.id.img_tipimage)).setImageResource(dataSet.getTipImage(value - 1));
		} catch (Exception e) {
			
		}
		
		findViewById(R.id.frame_tipnum).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent tip = new Intent(ConseilActivity.this, ShowTipActivity.class);
				// The extra is zero-based, so tip #11 travels as 10.
				tip.putExtra("tipNumber", value - 1);
				// The window's decor view must then go to replaceView; starting the activity alone
				// does not show it in the group.
				Window window = ConseilActivityGroup.group.getLocalActivityManager().startActivity("ShowTipActivity", tip.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				ConseilActivityGroup.group.replaceView(window.getDecorView());
			}
		});
	}
}
