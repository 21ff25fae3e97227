/*
 * Builds the app's main screen as a portrait-locked tab bar whose six tabs each launch a separate
 * activity. onCreate registers itself as the tab-change listener before adding the tabs. It then
 * gives every tab indicator a transparent gradient background and selects the first tab.
 * onTabChanged writes the chosen tab's tag into the tabtitle view.
 */
package com.dratavo.ajrecipe;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

/**
 * Hosts six tabs, each running its own activity. Each tab's tag is also the title shown at the
 * top.
 */
public class TabBarActivity extends TabActivity implements   
TabHost.OnTabChangeListener { 

	TabHost tabHost; 

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		// requestFeature has to come before setContentView, because Android throws if a window
		// feature is requested after the content is set.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);  
		setContentView(R.layout.tab); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		tabHost = (TabHost)findViewById(android.R.id.tabhost); 
		// The listener is registered before the tabs are added, so any tab change made during
		// addTab is also reported to onTabChanged.
		tabHost.setOnTabChangedListener(this);  

		TabSpec tab1 = tabHost.newTabSpec("Accueil"); 
		TabSpec tab2 = tabHost.newTabSpec("Recettes"); 
		TabSpec tab3 = tabHost.newTabSpec("Forum"); 
		TabSpec tab4 = tabHost.newTabSpec("Video"); 
		TabSpec tab5 = tabHost.newTabSpec("Contact");
		TabSpec tab6 = tabHost.newTabSpec("Conseil");
	
		tab1.setIndicator("Accueil",getResources().getDrawable(R.drawable.ic_tab_accueil));  
		tab2.setIndicator("Recettes", getResources().getDrawable(R.drawable.ic_tab_content));  
		tab3.setIndicator("Forum", getResources().getDrawable(R.drawable.ic_tab_forum));  
		tab4.setIndicator("Video", getResources().getDrawable(R.drawable.ic_tab_videos));  
		tab5.setIndicator("Contact", getResources().getDrawable(R.drawable.ic_tab_contact));  
		tab6.setIndicator("Conseil", getResources().getDrawable(R.drawable.conseil_du_jour));  

		tab1.setContent(new Intent(this, AccueilActivity.class));
		tab2.setContent(new Intent(this, RecettesActivity.class)); 
		tab3.setContent(new Intent(this, ForumActivity.class));
		tab4.setContent(new Intent(this, VideoActivity.class));
		tab5.setContent(new Intent(this, ContactActivity.class));
		tab6.setContent(new Intent(this, ConseilActivityGroup.class));

		tabHost.addTab(tab1); 
		tabHost.addTab(tab2); 
		tabHost.addTab(tab3); 
		tabHost.addTab(tab4);
		tabHost.addTab(tab5);
		tabHost.addTab(tab6);

		// Goes over the indicator views that addTab created, one per tab, replacing each default
		// background; dithering smooths banding in the gradient.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_transparent));
			tabHost.getTabWidget().getChildAt(i).getBackground().setDither(true); }
		
	   	// Selects the first tab, Accueil, on the tab widget.
	   	tabHost.getTabWidget().setCurrentTab(0);
	}
    
	/**
	 * tabId is the tab tag, for example "Recettes", and it is copied into the tabtitle view.
	 */
	public void onTabChanged(String tabId) { 
		Log.i("tab",tabId);
		TextView tabTitle = (TextView) findViewById(R.id.tabtitle);
		tabTitle.setText(tabId);
	}  
	
}
