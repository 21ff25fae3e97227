package com.dratavo.ajrecipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dratavo.ajrecipe.DataHandler.XMLDataSet;

/**
 * Shows the local recipe page in a WebView and intercepts some links: "/back" goes back in page
 * history, ".xml" links are handed to XMLDataSet, and "favorites" opens FavoritesActivity.
 */
public class RecettesActivity extends Activity {
	ProgressBar myProgressBar;
	WebView webView,videoView;
	final Activity activity = this;
	boolean errorInConnection = false ;
	String errorURL = "" ;
	int myProgress=0;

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
		
		
		webView.loadUrl("file:///android_asset/tab-recipe.html");
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		// Page load progress (0 to 100) is passed to setProgressBar.
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				setProgressBar(progress);
			}
		});
		
		webView.setWebViewClient(new WebViewClient() {
			
            // Returning true means the WebView does not load the URL itself. The connection check
            // runs first for every link, and a page it loads is kept; then the first matching branch wins.
            @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	
                boolean val = checkWebViewConnection(view, url);
                if (url.contains("/back")) {
                	webView.loadUrl("javascript:history.back()");
                	val = true;
                } else if (url.contains(".xml")){
                	Log.d("xml","xml = "+url);
                	Toast.makeText(getApplicationContext(), "Ajout\u043f\u0457\u0405", Toast.LENGTH_SHORT).show();
                	try {
                		// A failed read or parse shows the "Error" toast. The link still counts as
                		// handled, so the WebView never loads it.
                		XMLDataSet.extractHTMLContent(getApplicationContext(), url);
                	} catch (Exception e) {
                		Log.d("xml","error");
						e.printStackTrace();
						
					}
                	val = true;
                } else if (url.contains("favorites")){
                	final Intent favorites = new Intent(getApplicationContext(), FavoritesActivity.class);
                	startActivityForResult(favorites, 0);
                	val = true;
                }
                return val;
            }
            
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The Back button goes back in the web view's history
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && webView.canGoBack()) {
				webView.loadUrl("javascript:history.back()");
				return true;
			}
			// Any other key, or Back with no page to go back to, falls back to the default system behaviour
			return super.onKeyDown(keyCode, event);
		}
	
	public void setProgressBar(int progress){
		myProgressBar.setProgress(100 * progress);
		// The bar is hidden only when loading reaches exactly 100.
		if (progress == 100) {
			myProgressBar.setVisibility(View.GONE);
		} else {
			myProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * While offline, remembers the first failed URL and reloads it once the network returns. URLs
	 * containing "reconnect" are never remembered, and later failures do not overwrite the stored
	 * URL. Returns true when it loaded the error page or the remembered URL.
	 */
	public boolean checkWebViewConnection(WebView view, String url){
		if (isNetworkAvailable(this)) {
			if (errorInConnection == true) { 
				view.loadUrl(errorURL);
				errorInConnection = false ;
				return true;
			}
		} 
		else {
			if ((url.indexOf("reconnect") == -1) && (!errorInConnection)) {
				errorURL = url;
				errorInConnection = true;
			}
			view.getSettings().setJavaScriptEnabled(true);
			view.loadUrl("file:///android_asset/error.html");
			return true;
		}
		return false;
	}
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		// A network that is still connecting counts as available. No active network gives false.
		return activeNetwork != null && (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting());
	}
}
