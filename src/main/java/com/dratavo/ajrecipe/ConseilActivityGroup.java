/*
 * Hosts ConseilActivity inside this group: it is started through the local activity manager, and
 * its window's decor view becomes the group's content. The static group field points to the most
 * recently created instance. The back key starts ConseilActivity again under the same id instead
 * of leaving the group.
 */
package com.dratavo.ajrecipe;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class ConseilActivityGroup extends ActivityGroup{

	
	public static ConseilActivityGroup group; 
	
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    group=this;

	    Intent intent = new Intent(this, ConseilActivity.class);   
	    Window window = getLocalActivityManager().startActivity( "ConseilActivity", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)); 
	    View view = window.getDecorView();
	    replaceView(view);	
	 
	}
	
	public void replaceView(View v)
	{
	    setContentView(v);
	}
	
	
	public void back(){  
	}

	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
	    boolean result = false;
	    // Every back press is consumed here and never reaches super, so back never closes the
	    // group.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	  Intent intent = new Intent(this, ConseilActivity.class);   
	    	  Window window = getLocalActivityManager().startActivity( "ConseilActivity",  
	    	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	    	  View view = window.getDecorView();
	    	  replaceView(view);
	      
	      result = true;
	    } else {
	        result = super.onKeyDown(keyCode, event);
	    }
	    return result;
	}
}
