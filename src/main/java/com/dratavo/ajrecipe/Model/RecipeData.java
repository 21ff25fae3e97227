/*
 * Plain holder of one recipe's strings. Every field is public and has a setter, but only title,
 * teaser, image, recipetype and calories have getters, so readers such as FavoritesTest take the
 * other fields straight from the public fields.
 */
package com.dratavo.ajrecipe.Model;

/**
 * One favourite recipe, as read from the portal's recipe XML. Fields start empty rather than null,
 * like ApplicationData's.
 */
public class RecipeData {
	
	public String title = "";
	public String teaser = "";
	public String contents = "";
	public String image = "";
	/**
	 * FavoritesTest shows that this holds the text of the recipe's recipe_type element.
	 */
	public String recipetype = "";
	public String calories = "";
	public String servings = "";
	public String preptime = "";
	public String preparation = "";
	public String ingredients = "";
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTeaser() {
		return teaser;
	}
	
	public void setTeaser(String teaser) {
		this.teaser = teaser;
	}
	
	/**
	 * contents has no getter, and neither do servings, preptime, preparation or ingredients; code
	 * reads them from the fields.
	 */
	public void setContents(String contents) {
		this.contents = contents;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getRecipetype() {
		return recipetype;
	}
	
	public void setRecipetype(String recipetype) {
		this.recipetype = recipetype;
	}
	
	public String getCalories() {
		return calories;
	}
	
	public void setCalories(String calories) {
		this.calories = calories;
	}
	
	public void setServings(String servings) {
		this.servings = servings;
	}
	
	public void setPreptime(String preptime) {
		this.preptime = preptime;
	}
	
	public void setPreparation(String preparation) {
		this.preparation = preparation;
	}
	
	public void setIngredients(String ingredients) {
		this.ingredients = ingredients;
	}
}
