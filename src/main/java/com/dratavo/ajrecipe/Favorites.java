/*
 * Holds one favorites list row: a drawable resource id and a title.
 */
package com.dratavo.ajrecipe;

public class Favorites {
	
		public Favorites(){
			super();
		}
		
		public Favorites(int icon, String title) {
			super();
			this.icon = icon;
			this.title = title;
		}
		public int icon;
		public String title;
 
}
