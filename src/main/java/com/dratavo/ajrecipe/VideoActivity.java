package com.dratavo.ajrecipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.List;

/**
 * Shows the bundled videos page in a WebView. YouTube links are handed to an outside viewer, and
 * the offline page is shown while there is no network.
 */
public class VideoActivity extends Activity {
	WebView webView;
	final Activity activity = this;
	boolean errorInConnection = false;
	String errorURL = "";
	ProgressBar myProgressBar;
	int myProgress = 0;
	WebView videoView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_forum);
		
		myProgressBar = (ProgressBar) findViewById(R.id.progressbar_default);
		
		webView = (WebView) findViewById(R.id.webview);
		
		WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        
        webView.loadUrl("file:///android_asset/tab-videos.html");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new WebChromeClient()
        {
          public void onProgressChanged(WebView view, int progress)
          {
        	  setProgressBar(progress);
          }
        });
        
        webView.setWebViewClient(new WebViewClient() {
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// This runs before the link is judged, so when offline the error page is loaded
        		// even for links handled below; a page it loads is kept.
	            boolean response = checkWebViewConnection(view, url);
	            
	            // YouTube links are played outside this web view
	            if (url.indexOf("www.youtube.com") != -1) {
	            	// Returning true stops the web view from opening the link itself. The reload
	            	// re-displays the current page.
	            	startVideoVND(url);
		            view.reload();
		            response = true;
	            }
	            else {
		            
		            //Back link goes to the previous page in the web view
		            if (url.contains("/back")) {
		            	webView.loadUrl("javascript:history.back()");
		            	response = true;
		            }
	            }
	            return response;
	        }
        });
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // A repeat count of 0 means a held Back key steps back in history only once. With no page
	    // to go back to, Back goes to the default handling and leaves the screen.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && webView.canGoBack()) {
	        webView.loadUrl("javascript:history.back()");
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	public void setProgressBar(int progress) {
        // WebView reports 0 to 100, so the bar gets 0 to 10000. For example, 50 gives 5000, which
        // is half of a bar whose max is 10000.
        myProgressBar.setProgress(progress * 100);
        
        if (progress == 100) {
        	myProgressBar.setVisibility(View.GONE);
        }
        else {
        	myProgressBar.setVisibility(View.VISIBLE);
        }
	}
	
	/**
	 * While offline, the first failing URL is remembered until the network returns. The next
	 * navigation after that reloads the remembered URL instead. Returns true when it loaded the
	 * offline page or the remembered URL.
	 */
	public boolean checkWebViewConnection(WebView view, String url) {
		if (isNetworkAvailable(this)) {
        	if (errorInConnection) {
        		view.loadUrl(errorURL);
        		errorInConnection = false;
        		return true;
        	}
        }
        else {
        	//This is to save last url that error occurs
        	if (url.indexOf("reconnect") == -1 && !errorInConnection) {
        		errorURL = url;
        		errorInConnection = true;
        	}
        	
        	//Show the offline page
        	view.getSettings().setJavaScriptEnabled(true);
        	view.loadUrl("file:///android_asset/error.html");
        	return true;
        }
        return false;
	}
	
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio or wifi has no info for that type.
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.isConnected())
                || (wifi != null && wifi.isConnectedOrConnecting());
    }
	
	private void startVideoVND(String vnd) {
		 
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(vnd));
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
		
		// Only activities accepting CATEGORY_DEFAULT are counted. When none handle the link, the
		// fallback activity is started with no URL.
		if (activities.size() == 0) {
			i = new Intent(getApplicationContext(), YouTubeVideoActivity.class);
		}
		
		startActivity(i);
	}
}
