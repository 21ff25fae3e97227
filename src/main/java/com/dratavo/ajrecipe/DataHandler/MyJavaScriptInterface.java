/*
 * Turns downloaded recipe XML into RecipeData entries and keeps them both in the in-memory
 * ApplicationData.recipeData list and in SharedPreferences. showHTML stores the text in the static
 * HTMLResponse, which parseOnlineXML then reads. A recipe whose title is not yet in the list is
 * appended and passed to saveRecipe. saveRecipe and readRecipe share one layout: a "recipe_count"
 * file with key "count", plus one file "recipe_list_N" per recipe, with N running from 0 to
 * count-1. AccueilActivity.CONTEXT must be set before parsing, saving or reading, since each of
 * them uses it.
 */
package com.dratavo.ajrecipe.DataHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.dratavo.ajrecipe.AccueilActivity;
import com.dratavo.ajrecipe.Model.ApplicationData;
import com.dratavo.ajrecipe.Model.RecipeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyJavaScriptInterface {
	/**
	 * Shared by every instance and by the static parser; each showHTML call replaces it, so
	 * parseOnlineXML always reads the most recent download.
	 */
	static String HTMLResponse = "";
	
	/**
	 * Strips every CDATA opening and closing marker from the text, then parses it at once on the
	 * calling thread.
	 */
	public void showHTML(String html) {
		Log.d("MyJavaScriptInterface", "showHTML");
		HTMLResponse = html;
		
		// remove unnecessary CDATA
		HTMLResponse = HTMLResponse.replace("<![CDATA[", "");
		HTMLResponse = HTMLResponse.replace("]]>", "");
		
		Log.d("HTMLResponse", "HTMLResponse = " + HTMLResponse);
		
		parseOnlineXML();
	}
	
	/**
	 * Any exception from parsing or saving is logged and reported with a short "Error" toast
	 * instead of being thrown to the caller.
	 */
	public static void parseOnlineXML() {
		try {
			String xml = HTMLResponse;
			Log.d("xml", "xml = " + xml);
			
			Document doc = XMLfunctions.XMLfromString(xml);
			XMLfunctions.numResults(doc);
			
			NodeList nodes = doc.getElementsByTagName("content");
			Log.d("nodes", "nodes = " + nodes);
			RecipeData dataObj = new RecipeData();
			
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				
				dataObj.title = XMLfunctions.getValue(e, "title");
				dataObj.teaser = XMLfunctions.getValue(e, "teaser");
				dataObj.contents = XMLfunctions.getValue(e, "contents");
				dataObj.image = XMLfunctions.getValue(e, "image");
				dataObj.recipetype = XMLfunctions.getValue(e, "recipe_type");
				dataObj.calories = XMLfunctions.getValue(e, "calories");
				dataObj.servings = XMLfunctions.getValue(e, "servings");
				dataObj.preptime = XMLfunctions.getValue(e, "preptime");
				dataObj.preparation = XMLfunctions.getValue(e, "preparation");
				dataObj.ingredients = XMLfunctions.getValue(e, "ingredients");
			}
			
			//check whether recipe is already in the list, if not then add to arraylist
			if (!duplicateEntry(dataObj.title)) {
				ApplicationData.recipeData.add(dataObj);
				saveRecipe(dataObj);
			}
			
		} catch (Exception e) {
			Log.d("parsing", "error = " + e.toString());
			Toast.makeText(AccueilActivity.CONTEXT, "Error", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Scans the list in order and stops at the first entry whose title equals the given one; an
	 * empty list gives false.
	 */
	public static boolean duplicateEntry(String title) {
		boolean duplicateFlag = false;
		
		//scanning the arraylist 
		for (int i = 0; i < ApplicationData.recipeData.size(); i++) {
			//if recipe title is found, mark duplicate flag 
			if (ApplicationData.recipeData.get(i).getTitle().equals(title)) {
				duplicateFlag = true;
				break;
			}
		}
		
		return duplicateFlag;
	}
	
	/**
	 * Only records the page title in ApplicationData.pageTitle.
	 */
	public void getTitle(String title) {
		Log.d("HTMLResponse", "title = " + title);
		ApplicationData.pageTitle = title;
		
	}
	
	public static void saveRecipe(RecipeData recipeData) {
		Map<String, String> myMap = new HashMap<String, String>();
		
		myMap.put("title", recipeData.title);
		myMap.put("teaser", recipeData.teaser);
		myMap.put("contents", recipeData.contents);
		myMap.put("image", recipeData.image);
		myMap.put("recipetype", recipeData.recipetype);
		myMap.put("calories", recipeData.calories);
		myMap.put("servings", recipeData.servings);
		myMap.put("preptime", recipeData.preptime);
		myMap.put("preparation", recipeData.preparation);
		myMap.put("ingredients", recipeData.ingredients);
		
		//add recipe counter
		ApplicationData.recipeSavedCount += 1;
		
		//save to SharedPreferences
		Context myContext = AccueilActivity.CONTEXT;
		SharedPreferences recipePrefs = myContext.getSharedPreferences("recipe_list_" + (ApplicationData.recipeSavedCount - 1), Context.MODE_PRIVATE);
		SharedPreferences.Editor recipeEditor = recipePrefs.edit();
		
		for (String key : myMap.keySet()) {
			recipeEditor.putString(key, myMap.get(key));
		}
		
		// commit writes synchronously, so the recipe file is stored before the count that makes
		// readRecipe look for it.
		recipeEditor.commit();
		
		//save recipe counter
		SharedPreferences recipeCountPrefs = myContext.getSharedPreferences("recipe_count", Context.MODE_PRIVATE);
		SharedPreferences.Editor recipeCountEditor = recipeCountPrefs.edit();
		
		recipeCountEditor.putInt("count", ApplicationData.recipeSavedCount);
		recipeCountEditor.commit();
	}

	public static void readRecipe() {
		//get context
		Context myContext = AccueilActivity.CONTEXT;
		
		// The list is replaced rather than cleared, so it is rebuilt from storage alone and
		// earlier in-memory entries are dropped.
		ApplicationData.recipeData = new ArrayList<RecipeData>(); 
		
		//read recipe counter
		SharedPreferences recipeCountPrefs = myContext.getSharedPreferences("recipe_count", Context.MODE_PRIVATE);
		// With no saved count the default 0 leaves the list empty.
		ApplicationData.recipeSavedCount = recipeCountPrefs.getInt("count", 0);
		
		for (int i = 0; i < ApplicationData.recipeSavedCount; i++) {
			//get recipe details
			SharedPreferences recipePrefs = myContext.getSharedPreferences("recipe_list_" + i, Context.MODE_PRIVATE);
			
			Map<String, ?> result = recipePrefs.getAll();
			
			//convert to String, String
			@SuppressWarnings("unchecked")
			Map<String, String> hashMap = (Map<String, String>) result;
			
			RecipeData recipeDataEntry = new RecipeData();
			recipeDataEntry.setTitle(hashMap.get("title"));
			recipeDataEntry.setTeaser(hashMap.get("teaser"));
			recipeDataEntry.setContents(hashMap.get("contents"));
			recipeDataEntry.setImage(hashMap.get("image"));
			recipeDataEntry.setRecipetype(hashMap.get("recipetype"));
			recipeDataEntry.setCalories(hashMap.get("calories"));
			recipeDataEntry.setServings(hashMap.get("servings"));
			recipeDataEntry.setPreptime(hashMap.get("preptime"));
			recipeDataEntry.setPreparation(hashMap.get("preparation"));
			recipeDataEntry.setIngredients(hashMap.get("ingredients"));
			
			ApplicationData.recipeData.add(recipeDataEntry);
		}
	}
}
