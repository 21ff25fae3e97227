/*
 * Shows the recipe home page from the remote portal in a WebView with a progress bar, and routes
 * its link taps. Every tap first goes through checkWebViewConnection, which keeps
 * errorInConnection and errorURL from one tap to the next. Offline, it loads the bundled error
 * page and keeps the first failed address; the next tap once online reloads that address instead
 * of the tapped one. After that check, links containing "/back" step the page history back, and
 * links to ".xml" are handed to XMLDataSet.extractHTMLContent. Any other link is loaded by the
 * WebView unless the check already took over.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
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

import com.dratavo.ajrecipe.DataHandler.MyJavaScriptInterface;
import com.dratavo.ajrecipe.DataHandler.XMLDataSet;

public class AccueilActivity extends Activity {

	WebView webView;
	/**
	 * Set first in onCreate to the application context, so any code reading this static field
	 * after that point gets a context tied to the process rather than to this activity.
	 */
	public static Context CONTEXT;
	final Activity activity = AccueilActivity.this;
	/**
	 * True from the first offline tap until a later online tap reloads errorURL; while it is set,
	 * errorURL is not overwritten.
	 */
	boolean errorInConnection = false;
	String errorURL = "";
	ProgressBar myProgressBar;
	WebView videoView;
	 int myProgress  = 0;
	 
	public void onCreate(Bundle savedInstanceState) {
        
		
        super.onCreate(savedInstanceState);
    	CONTEXT = getApplicationContext();
        setContentView(R.layout.tab_forum);
		
		myProgressBar = (ProgressBar)findViewById(R.id.progressbar_default);
        
        MyJavaScriptInterface.readRecipe();
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        
        String url ="http://www.recipes-portal.example/iphoneapps/recettes/hp.asp";
        
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.TRANSPARENT);
		
        webView.setWebChromeClient(new WebChromeClient() {
			
		     public void onProgressChanged(WebView view, int progress) 
		     {
		    	 	setProgressBar(progress);
		     }});
		
        webView.setWebViewClient(new WebViewClient() {
			   		
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
 
        			// Runs before the URL checks below, so an offline tap always loads the error
        			// page, even for a "/back" or ".xml" link; those branches still return true,
        			// and only for other links is the check's answer returned.
        			boolean connectionPageLoaded = checkWebViewConnection(view, url);
        			
        	        if( url.contains("/back") ) {
        	        	webView.loadUrl("javascript:history.back()");
        	        	return true;
        	        	
        	        } else if( url.contains(".xml") ) {
        	        	Log.d("xml", "xml = " + url);
        	        	Toast.makeText(getApplicationContext(), "Ajout\u043f\u0457\u0405", Toast.LENGTH_SHORT).show();
        	        	 try{
        	        		 // Any failure here is only logged; the tap is still consumed, so the
        	        		 // WebView never navigates to the XML address.
        	        		 XMLDataSet.extractHTMLContent(getApplicationContext(), url);
        	        	 }catch(Exception e){
        	        		 Log.d("xml", "error");
        	        		 e.printStackTrace();
        	        	 }
        	        	return true;
        	        }
        	        
                	return connectionPageLoaded;
        	}        	
        	
            });
			
	}  
	
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		 boolean result = false;
		    // Only a first press (repeat count 0) with page history becomes a script history step;
		    // a held key or an empty history falls to the default Activity handling.
		    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && webView.canGoBack()) {    	
		    	webView.loadUrl("javascript:history.back()");  	
		        result = true;
		    } else {
		        result = super.onKeyDown(keyCode, event);
		    }
		    return result;
		    
	 }	
	 
	 public void setProgressBar(int progress){
		 
		 
		 // Progress arrives as 0 to 100 and is scaled by 100 before being set, e.g. 45 becomes
		 // 4500.
		 myProgressBar.setProgress(progress*100);

		 // Hidden once loading reports 100 and shown for any lower value, so the bar reappears
		 // when each new page starts.
		 if (progress==100){
			 myProgressBar.setVisibility(View.GONE);
		 }
		 else{
			 myProgressBar.setVisibility(View.VISIBLE); 			
		 }
		
	 }
	 
	   /**
	    * Returns true when it has loaded a page itself and the tap must be consumed, and false
	    * when online with nothing pending, so the WebView loads url. Example: offline taps on A
	    * then B store only A; a later online tap on C loads A instead of C and clears the flag.
	    */
	   public boolean checkWebViewConnection(WebView webView, String url){

			boolean isOnline = isNetworkAvailable(this);
			if(isOnline){

					if (errorInConnection){
						webView.loadUrl(errorURL);
						errorInConnection =false;
						return true;
					}	
				
			}else{
				
					// remember the page that failed so it can be reloaded once back online
					if (url.indexOf("reconnect")==-1){					
						if (!errorInConnection){
							errorURL=url;	
							errorInConnection = true;
						}
						
					}
					// Makes sure JavaScript is on before the bundled error page is loaded.
					webView.getSettings().setJavaScriptEnabled(true);
					webView.loadUrl("file:///android_asset/error.html");						
					return true;
			}
			
			
			return false;
	  }
	 
	   
	   public static boolean isNetworkAvailable(Context context) {
			          
			ConnectivityManager connec =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// False when there is no active network; true when the active one is connected or
			// still connecting.
			return   connec.getActiveNetworkInfo() != null && (connec.getActiveNetworkInfo().isConnected() ||  connec.getActiveNetworkInfo().isConnectedOrConnecting());
			
	   }
	   
}
