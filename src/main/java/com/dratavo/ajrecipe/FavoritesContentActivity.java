package com.dratavo.ajrecipe;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
	      preparationContent = (TextView) findViewById(R.id.preparation);;


	      setContent();
	      
	 }
	
	public void setContent(){
		
  	  RecipeData recipeData=new RecipeData();
  	  recipeData=ApplicationData.recipeData.get(contentSelectedIndex);
  	  title.setText(recipeData.getTitle());
	  type.setText("type :  "+ recipeData.getRecipetype());
	  calories.setText("calories :  " + recipeData.getCalories());
  	  Drawable drawable = LoadImageFromWebOperations(recipeData.getImage());
      image.setImageDrawable(drawable);
      teaser.setText(recipeData.getTeaser());
      ingredientsContent.setText(recipeData.ingredients);
      preparationContent.setText(recipeData.preparation);
	}
	
	private Drawable LoadImageFromWebOperations(String urlString) {
	    try {
	        InputStream is = (InputStream) new URL(urlString).getContent();
	        Drawable d = Drawable.createFromStream(is, "src name");
	        return d;
	    } catch (Exception e) {
	        return null;
	    }
	}
	
}
