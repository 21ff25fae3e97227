/*
 * Holds the parsed tips document as parallel lists filled in document order. XMLHandler appends
 * one chapter number and title per chapter, and for each tip a title, image and content, plus in
 * chaptitle99 the title of the chapter the tip sits in. The set methods append rather than
 * replace, and the lists are linked only by index. getTips relies on that link, assuming
 * tiptitle.get(i) and chaptitle99.get(i) describe the same tip, to group tip titles by chapter.
 * The static extractHTMLContent is separate from this data: it downloads recipe XML and passes it
 * to MyJavaScriptInterface.
 */
package com.dratavo.ajrecipe.DataHandler;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dratavo.ajrecipe.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class XMLDataSet {
	private ArrayList<String> tiptitle = new ArrayList<String>();
	private ArrayList<String> tipimage = new ArrayList<String>();
	private ArrayList<String> tipcontent = new ArrayList<String>();
	private ArrayList<String> chapnum = new ArrayList<String>();
	private ArrayList<String> chaptitle = new ArrayList<String>();
	private ArrayList<String> chaptitle99 = new ArrayList<String>();
	/**
	 * The tips file puts eight tips in each chapter, in order, and the last three in chapter 13.
	 */
	private static final int[] CHAPTER_ICONS = { R.drawable.icon_chapter1, R.drawable.icon_chapter2,
		R.drawable.icon_chapter3, R.drawable.icon_chapter4, R.drawable.icon_chapter5, R.drawable.icon_chapter6,
		R.drawable.icon_chapter7, R.drawable.icon_chapter8, R.drawable.icon_chapter9, R.drawable.icon_chapter10,
		R.drawable.icon_chapter11, R.drawable.icon_chapter12, R.drawable.icon_chapter13 };
	
	public XMLDataSet(){
		
	}
	
	public ArrayList<String> getChapNum(){
		return chapnum;
	}
	
	public void setChapNum(String chapnum){
		this.chapnum.add(chapnum);
	}
	
	public ArrayList<String> getChapTitle(){
		return chaptitle;
	}
	
	public void setChapTitle(String chaptitle){
		this.chaptitle.add(chaptitle);
	}
	
	/**
	 * chapNum is a 0-based list index here, unlike the 1-based tip lookups below.
	 */
	public String getChapTitle(int chapNum){
		return this.chaptitle.get(chapNum);
	}
	
	public String[] getChapArray(){
		String[] list = new String[this.chaptitle.size()];
		this.chaptitle.toArray(list);
		return list;
	}
	
	public ArrayList<String> getChapTitle99(){
		return chaptitle99;
	}
	
	public void setChapTitle99(String chaptitle){
		this.chaptitle99.add(chaptitle);
	}
	
	/**
	 * Example: chapters ["A","B"], chaptitle99 ["A","a","B"] and tiptitle ["t1","t2","t3"] give
	 * row 0 = ["t1","t2"] (the match ignores case) and row 1 = ["t3"]. Rows past the last chapter
	 * stay as 30-slot arrays of nulls. The fixed arrays fit at most 30 chapters and 40 tips per
	 * chapter.
	 */
	public String[][] getTips() {
		String[] tipArray;
		
		String[][] finalArray = new String[30][30];		
		for (int j = 0; j < chaptitle.size(); j ++) {
			//counter for tipArray
			int n = 0;
			
			//initialized with sufficient number	
			int[] numArray = new int[40];
			
			//Get the array indexes
			for (int i = 0; i < chaptitle99.size(); ++i) {
				if (chaptitle99.get(i).equalsIgnoreCase(chaptitle.get(j))) {
					numArray[n] = i;
					n++;
				}
			}
			
			//initialize with size n
			tipArray = new String[n];
			
			for (int i = 0; i < n; i++) {
				tipArray[i] = tiptitle.get(numArray[i]);
			}
			
			finalArray[j] = tipArray;			
		}
		
		return finalArray;
		
	}
	
	
	public ArrayList<String> getTipTitle(){
		
		return tiptitle;
	}
	
	public String[] getTipTitleArray(){
		
		String[] list = new String[this.tiptitle.size()];
		this.tiptitle.toArray(list);
		
		return list;
	}
	
	/**
	 * tipNum is 1-based here, so tip 1 is index 0; getDailyTipImage and getTipContentNum count the
	 * same way.
	 */
	public String getTipTitleNum(int tipNum){
		
		return tiptitle.get(tipNum-1);
	}
	
	public void setTipTitle(String tiptitle){
		
		this.tiptitle.add(tiptitle);
	}
	
	public ArrayList<String> getTipImage(){
		
		return tipimage;
	}
	
	public String getDailyTipImage(int tipNum){
		
		return tipimage.get(tipNum-1);
	}
	
	/**
	 * tipNum is 0-based here: the chapter icon of that tip.
	 */
	public int getTipImage(int tipNum){
		// Integer division maps tips 0–7 to icon_chapter1, 16–23 to icon_chapter3 and 96 onward to
		// icon_chapter13. A tipNum of 104 or more is past the table and throws
		// ArrayIndexOutOfBoundsException.
		return CHAPTER_ICONS[tipNum / 8];
	}
	
	public void setTipImage(String tipimage){
		
		this.tipimage.add(tipimage);
	}
	
	
	public ArrayList<String> getTipContent(){
		
		return tipcontent;
	}
	
	public String getTipContentNum(int tipNum){
		
		return tipcontent.get(tipNum-1);
	}
	
	public void setTipContent(String tipcontent){
		
		this.tipcontent.add(tipcontent);
	}
	
	/**
	 * Reads the recipe XML at url off the main thread, where Android refuses network reads, then
	 * hands it on the main thread to MyJavaScriptInterface.showHTML, which parses and saves it. A
	 * failed read shows the "Error" toast.
	 */
	public static void extractHTMLContent(final Context context, String url) {
		new AsyncTask<String, Void, String>() {
			protected String doInBackground(String... url) {
				try {
					InputStream in = new URL(url[0]).openStream();
					try {
						// The "\\A" delimiter matches only the start of input, so next() returns
						// the whole stream as one token. An empty response throws, which the catch
						// turns into null and so into the toast.
						return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					} finally {
						// Closing in finally releases the stream even when reading fails.
						in.close();
					}
				} catch (Exception e) {
					return null;
				}
			}
			protected void onPostExecute(String xml) {
				if (xml == null) {
					Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
				} else {
					// A fresh instance suffices because showHTML keeps its state in static fields.
					new MyJavaScriptInterface().showHTML(xml);
				}
			}
		}.execute(url);
	}
}
