/*
 * Runs the start screen: a full-screen, portrait WebView over a cover image that shows a remote
 * registration page until registration is recorded as done. That state lives in the "regpage"
 * shared preference. checkRegPageStatus reads it, and regPageDisplayed writes it once a page whose
 * URL contains "success.asp" finishes loading. Link taps are routed in shouldOverrideUrlLoading,
 * where an offline check comes first, and mail and phone links are passed to other apps. Once
 * registration is done, lifting a finger on the cover opens TabBarActivity.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.net.URLEncoder;

public class MainActivity extends Activity{
	
	WebView coverView;
	final Activity activity = MainActivity.this;
	static	boolean canTouch=false;
	String  errorURL ="";
	boolean errorInConnection=false;
	boolean displayreg=false;

	public void onCreate(Bundle savedInstanceState) {       
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.main);        
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        coverView =(WebView)findViewById(R.id.MainView);
        coverView.setBackgroundColor(Color.TRANSPARENT);
        coverView.setBackgroundResource(R.drawable.cover);
        
        
        displayRegPage();

        coverView.setWebViewClient(new WebViewClient() {
			   		
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        			
        			Log.i("activity", "url = " + url); 
        			// Checked first, so offline no other branch runs; checkWebViewConnection has
        			// already loaded the bundled error page, and the tap is consumed.
        			if(!checkWebViewConnection()){
        				
						// remember the page that failed so it can be reloaded once back online
						if (url.indexOf("reconnect")==-1){							
							if (!errorInConnection){
								errorURL=url;	
								errorInConnection=true;
							}
						}
						return true;

        			}
        			else if( url.indexOf("success.asp")!=-1 ) {
                    	// Returns false so the WebView itself loads success.asp; registration is
                    	// only stored as done in onPageFinished.
                    	coverView.clearCache(true);
        	        	coverView.setBackgroundResource(R.drawable.cover);
        	        	canTouch=true;
                    	return false;
                    	
        	        } else if( url.indexOf("/retour")!=-1 ) {
        	        	// Resets the background, then falls through to the final return false, so
        	        	// the WebView loads the link.
        	        	coverView.setBackgroundResource(R.drawable.cover);

        	        } else if( url.indexOf("/reconnect")!=-1 ) {
        	        	
        	        	// The cover image is restored only when the failed address contained
        	        	// "account".
        	        	if (errorURL.indexOf("account")!=-1){
        	        		coverView.setBackgroundResource(R.drawable.cover);
        	        	}        	        	
        	        	
        	        	// back online: reload the page that failed
        	        	if (errorInConnection){
        	        		coverView.loadUrl(errorURL);
        	        	}
        	        	// Cleared even when nothing was pending; the reconnect link itself is
        	        	// never loaded.
        	        	errorInConnection=false;
        	        	return true;
        	        	
        	        }else if( url.indexOf("mailto")!=-1 ) {
        	        	
        	        	String formattedMailtoString = formatMailTo(url);
        	        	callMailComposer(formattedMailtoString);        	       	        	
        	        	return true;

        	        } else if( url.indexOf("tel:")!=-1 ) {
        	        	
        	        	Uri uri = Uri.parse(url);
        	        	// ACTION_DIAL only opens the dialer with the number filled in; no call is
        	        	// placed.
        	        	Intent it  = new Intent(Intent.ACTION_DIAL,uri);
        	        	startActivity(it);
                    	return true;
        	        }
        	        
        	        
                	return false;
        	}   
        	
    		public void onPageFinished(WebView view, String url) {
  

    			Log.i("onPageFinished", "url = " + url); 
    			if( url.indexOf("success.asp")!=-1 ) {
                	coverView.clearCache(true);
    	        	coverView.setBackgroundResource(R.drawable.cover);
    	        	canTouch=true; 
    	        	// Stores "regdone", after which displayRegPage shows the cover directly and a
    	        	// tap on the cover opens the tab bar.
    	        	regPageDisplayed(1);
    	        } 
    			
    		}
        	
            });

        WebSettings webSettings = coverView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        coverView.setWebChromeClient(new WebChromeClient() {
            });
        
     
        coverView.setOnTouchListener(new View.OnTouchListener(){
        	
        	public boolean onTouch(View v, MotionEvent event) {
        	
        	    // one tap (its finger lifted) opens the tab bar once, whatever moves came before
        	    if (event.getAction()==MotionEvent.ACTION_UP && checkRegPageStatus().equalsIgnoreCase("regdone")) {
            		
            		Intent tabBar = new Intent(getApplicationContext(), TabBarActivity.class);
            		startActivityForResult(tabBar, 0);
            		
            		canTouch=false;
            		
            	}else{        	
                	
            		if((checkRegPageStatus().equalsIgnoreCase("defaultvalue")||checkRegPageStatus().equalsIgnoreCase("notyetdone"))&&displayreg){
                		coverView.clearCache(true);
                		coverView.loadUrl("http://www.recipes-portal.example/iphoneapps/recettes/reg-android.asp");
                		displayreg=false;
                		
                	}
    		    
            	}
        	    // Returning false leaves the touch to the WebView, so links on the page still
        	    // respond.
        	    return false;
        	}

        	
        	}); 
        	 
        	

	}
	
    /**
     * Any status other than 1 writes "notyetdone"; commit writes synchronously, so a read right
     * after sees the new value.
     */
    public void regPageDisplayed(int status){
    	
    	
		SharedPreferences settings = getSharedPreferences("99TipsDiet", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		if (status==1){
			editor.putString("regpage", "regdone");
		}else{
			editor.putString("regpage", "notyetdone");
		}
		editor.commit();	
		
    }
    
	public String checkRegPageStatus(){
		
		SharedPreferences settings = getSharedPreferences("99TipsDiet", Context.MODE_PRIVATE);
		// With no "regpage" key stored yet, this gives "defaultvalue", which displayRegPage treats
		// like "notyetdone".
		String value =settings.getString("regpage", "defaultvalue");
		
		return value;
		
	}
    
	public void displayRegPage(){
		
		// Any other stored value matches neither branch and leaves the view as onCreate set it up.
		if(checkRegPageStatus().equals("defaultvalue")||checkRegPageStatus().equals("notyetdone")){				
			coverView.loadUrl("http://www.recipes-portal.example/iphoneapps/recettes/reg-android.asp");
			
			
		}else if(checkRegPageStatus().equalsIgnoreCase("regdone")){
	            coverView.setBackgroundResource(R.drawable.cover); 
	            canTouch=true;
		}
		
		
	}

	
	   /**
	    * Returns true when online; offline, it loads the bundled error page into coverView as a
	    * side effect and returns false.
	    */
	   public boolean checkWebViewConnection(){
		   	
			boolean isOnline = isNetworkAvailable(getApplicationContext());
			if(isOnline){
	
			}else{
								
					coverView.loadUrl("file:///android_asset/error.html");
					
					return false;
					
			}

			return   true;
			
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
        
        // The recipient, subject and body are read from the re-encoded string and sent in an
        // ACTION_SEND intent through an app chooser.
        MailTo mt = MailTo.parse(mailtoString);
        String mySubject =  mt.getSubject();  	   
        Log.i("activity email","mySubject = "+ mySubject + " body = "  + mt.getBody());   
        
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
 	   	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,     new String[]{mt.getTo()});
 	   	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mySubject);
 	   	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,    mt.getBody());
   
 	   	startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    	   
        
    }
	
}
