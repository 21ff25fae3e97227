/*
 * Lists the titles of the recipes held in ApplicationData.recipeData under a header row, and opens
 * FavoritesContentActivity for the tapped recipe. The chosen index is passed through the static
 * FavoritesContentActivity.contentSelectedIndex, which is set just before that activity starts.
 */
package com.dratavo.ajrecipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dratavo.ajrecipe.Model.ApplicationData;
import com.dratavo.ajrecipe.Model.RecipeData;

public class FavoritesActivity extends Activity {
	
    static final String[] RECIPES = new String[] { "Salade de fenouil et pomme verte au cumin", "Gвteau au chocolat sans oeuf",
        "Tiramisu sans oeuf"};
    
    ListView list;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.favorites);
        
        int recipeArraySize = ApplicationData.recipeData.size();

        Log.d("favorites", "recipeArraySize = " + recipeArraySize);
        
        // Builds one row per stored recipe, each with the same icon; an empty store gives an empty
        // array, and the list then shows only the header.
        Favorites[] favorites_data = new Favorites[recipeArraySize];
        
        for (int i=0;recipeArraySize>i;i++) {  
     	  RecipeData newRecipeData=ApplicationData.recipeData.get(i);
     	  favorites_data[i] = new Favorites(R.drawable.icon,  newRecipeData.getTitle());
     	}
        
        FavoritesListAdapter adapter = new FavoritesListAdapter(this, R.layout.listview_item_row, favorites_data);
        
        list = (ListView)findViewById(R.id.listView1);
      
        View header = getLayoutInflater().inflate(R.layout.listview_header_row,null);
        // Added before setAdapter, so the header takes position 0 and every recipe row sits one
        // position past its index.
        list.addHeaderView(header);
        list.setAdapter(adapter);
        
     // listening to single list item on click
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view,
          int position, long id) {
    	  
        // the header row (position 0) opens nothing
        if (position == 0) {
        	return;
        }
        
        // getting listitem index, skipping the header row
        int selectedContentIndex = position-1;
        
        // Example: tapping position 3 selects recipeData index 2. This must be set before
        // startActivityForResult, because the new activity reads it in onCreate.
        FavoritesContentActivity.contentSelectedIndex=selectedContentIndex;
        
    	Intent favoritesContents =new Intent(getApplicationContext(), FavoritesContentActivity.class);  
    	startActivityForResult(favoritesContents, 0);
      } 

  });
    
    }
    
}
