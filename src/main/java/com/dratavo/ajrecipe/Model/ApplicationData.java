/*
 * Holds application-wide state as public static mutable fields, so every reader and writer shares
 * one copy with no synchronization.
 */
package com.dratavo.ajrecipe.Model;

import java.util.ArrayList;

public class ApplicationData {
	
	/**
	 * Each list starts empty and keeps whatever other code adds for as long as the class stays
	 * loaded.
	 */
	public static ArrayList<String> icons = new ArrayList<String>();
	public static ArrayList<String> colors = new ArrayList<String>();
	public static ArrayList<String> urlPath = new ArrayList<String>();
	public static ArrayList<String> settings = new ArrayList<String>();
	public static ArrayList<String> localNotifications = new ArrayList<String>();
	public static ArrayList<String> photos = new ArrayList<String>();
	
	/**
	 * User strings start empty rather than null, so reads before assignment are null-safe.
	 */
	public static String regid = "";
	public static String prenom = "";
	public static String nom = "";
	public static String username = "";
	public static String program = "";
	public static String profileimg = "";
	public static String height = "";
	public static String weight = "";
	public static int menuChosen = 0;
	public static String pageTitle = "Page Title";
	public static String loginURL = "http://m.recipesite.example/iphone/login.asp";
	public static String logoutURL = "http://m.recipesite.example/iphone/logout.asp";
	
	public static ArrayList<RecipeData> recipeData = new ArrayList<RecipeData>();
	/**
	 * Kept separately from recipeData, not computed from its size.
	 */
	public static int recipeSavedCount = 0;

}
