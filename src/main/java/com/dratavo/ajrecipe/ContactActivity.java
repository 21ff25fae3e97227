/*
 * Shows the bundled contact page in a WebView with a progress bar and routes its link taps. Each
 * tap first passes through checkWebViewConnection, which keeps errorInConnection and errorURL
 * between taps: offline it shows the error page, and once online it reloads the first failed
 * address. Mail links are then re-encoded by formatMailTo and handed to callMailComposer, which
 * offers a chooser of mail apps. Links containing "/back" step the page history back.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.net.URLEncoder;

public class ContactActivity extends Activity {

	WebView webView;
	final Activity activity = ContactActivity.this;
	boolean errorInConnection = false;
	String errorURL = "";
	 ProgressBar myProgressBar;
	 WebView videoView;	 
	 int myProgress  = 0;

	
	public void onCreate(Bundle savedInstanceState) {
        
		
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.tab_forum);
		
		myProgressBar = (ProgressBar)findViewById(R.id.progressbar_default);
        
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        
        String url ="file:///android_asset/tab-contact.html";
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.TRANSPARENT);
		
        
        // Lets the page's scripts use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        
        webView.setWebChromeClient(new WebChromeClient() {
			
		     public void onProgressChanged(WebView view, int progress) 
		     {
		    	 	setProgressBar(progress);
		     }});
		
        webView.setWebViewClient(new WebViewClient() {
			   		
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
 
        			// Runs before the link checks, so offline the error page is loaded even for a
        			// mail or "/back" link; those branches still return true.
        			boolean connectionPageLoaded = checkWebViewConnection(view, url);
        			
        			
        	        // Any URL containing "mailto" anywhere matches, and this test comes before the
        	        // "/back" one.
        	        if( url.indexOf("mailto")!=-1 ) {
        	        	String mailtoString = formatMailTo(url);
        	        	callMailComposer(mailtoString);        	        	
                    	return true;

        	        } else if( url.contains("/back") ) {
                    	webView.loadUrl("javascript:history.back()");
                        	return true;
        	        }
        	        
        	        
                	return connectionPageLoaded;
        	}        	
        	
            });
			
	}

	
	
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		 boolean result = false;
		    // A single press with page history runs a script history step; otherwise the default
		    // Activity handling applies.
		    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && webView.canGoBack()) {    	
		    	webView.loadUrl("javascript:history.back()");
		        result = true;
		    } else {
		        result = super.onKeyDown(keyCode, event);
		    }
		    return result;
		    
	 }	
	 
	 public void setProgressBar(int progress){
		 
		 
		 myProgressBar.setProgress(progress*100);
		 
		 if (progress==100){
			 myProgressBar.setVisibility(View.GONE);
		 }
		 else{
			 myProgressBar.setVisibility(View.VISIBLE); 			
		 }
		
	 }
	 
	   public boolean checkWebViewConnection(WebView webView, String url){

			// Returns true when it loaded a page itself: the saved errorURL on the first online
			// tap after a failure, or the error page while offline. Online with nothing pending,
			// it returns false so the WebView loads url.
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
	   
	   
	   /* Method to Format Mail String */
	   public String formatMailTo(String url){
		   
    	   String mailtoString = URLEncoder.encode(url);
    	   mailtoString = mailtoString.replace("mailto%3A", "mailto:");
    	   mailtoString = mailtoString.replace("%3F", "?");
    	   mailtoString = mailtoString.replace("%26", "&");
    	   mailtoString = mailtoString.replace("%3D", "=");
    	   // URLEncoder gives a space as +, which MailTo keeps as it is: give it as %20, like the other escapes
    	   mailtoString = mailtoString.replace("+", "%20");
    	   return mailtoString;
    	   
       }

       public void callMailComposer(String mailtoString){
           
           MailTo mt = MailTo.parse(mailtoString);
           String mySubject =  mt.getSubject();
    	   
           Log.i("activity email","mySubject = "+ mySubject + " body = "  + mt.getBody());   
           
           // Sends the recipient as a one-element array, the form EXTRA_EMAIL takes; the chooser
           // lets the user pick which app sends it.
           Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    	   emailIntent.setType("text/html");
    	   emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,     new String[]{mt.getTo()});
    	   emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mySubject);
    	   emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,    mt.getBody());
      
    	   startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    	   
           
       }
	   
}
