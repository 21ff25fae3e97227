/*
 * Shows the details of one stored recipe: the one at the static contentSelectedIndex in
 * ApplicationData.recipeData, which the caller sets before starting this activity. onCreate binds
 * the views first, and setContent then fills them. The picture is fetched from its URL in the
 * background.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavo.ajrecipe.Model.ApplicationData;
import com.dratavo.ajrecipe.Model.RecipeData;

import java.io.InputStream;
import java.net.URL;

public class FavoritesContentActivity extends Activity {
	
	TextView title;
	TextView type;	
	TextView calories;
	ImageView image;
	TextView teaser;
	TextView ingredientsContent;
	TextView preparationContent;
	
	 /**
	  * Must be within the bounds of ApplicationData.recipeData when setContent runs, or the get
	  * call throws.
	  */
	 public static int contentSelectedIndex=0;
	
	public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState); 
	      setContentView(R.layout.favorites_content);
	      
	      title = (TextView) findViewById(R.id.title);
	      type = (TextView) findViewById(R.id.type);
	      calories = (TextView) findViewById(R.id.calories);
	      image = (ImageView) findViewById(R.id.image);
	      teaser = (TextView) findViewById(R.id.teaser);
	      ingredientsContent = (TextView) findViewById(R.id.ingredientcontents);
	      preparationContent = (TextView) findViewById(R.id.preparation);


	      setContent();
	      
	 }
	
	public void setContent(){
		
  	  RecipeData recipeData=ApplicationData.recipeData.get(contentSelectedIndex);
  	  title.setText(recipeData.getTitle());
	  type.setText("type :  "+ recipeData.getRecipetype());
	  calories.setText("calories :  " + recipeData.getCalories());
  	  // The picture is downloaded off the main thread, where Android refuses network reads, and
  	  // shown once it has come.
  	  new AsyncTask<String, Void, Drawable>() {
  		  protected Drawable doInBackground(String... url) {
  			  return LoadImageFromWebOperations(url[0]);
  		  }
  		  protected void onPostExecute(Drawable drawable) {
  			  // A failed download gives null here, which leaves the view with no picture.
  			  image.setImageDrawable(drawable);
  		  }
  	  }.execute(recipeData.getImage());
      teaser.setText(recipeData.getTeaser());
      ingredientsContent.setText(recipeData.ingredients);
      preparationContent.setText(recipeData.preparation);
	}
	
	/**
	 * Returns null on any failure, such as a bad URL or an unreadable stream;
	 * Drawable.createFromStream also gives null when the bytes do not decode. The stream is closed
	 * in finally even when decoding throws.
	 */
	private Drawable LoadImageFromWebOperations(String urlString) {
	    try {
	        InputStream is = (InputStream) new URL(urlString).getContent();
	        try {
	            return Drawable.createFromStream(is, "src name");
	        } finally {
	            is.close();
	        }
	    } catch (Exception e) {
	        Log.d("image", "error = " + e.toString());
	        return null;
	    }
	}
	
}
