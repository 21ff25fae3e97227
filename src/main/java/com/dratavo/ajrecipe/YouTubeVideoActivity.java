/*
 * Builds its view in code, with no layout: a single TextView that is the whole content.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Started by VideoActivity, with no URL, when no installed application can open a YouTube link:
 * it says so in one line.
 */
public class YouTubeVideoActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		// The message is the video_activity_name string resource.
		message.setText(R.string.video_activity_name);
		setContentView(message);
	}
}
