/*
 * Static DOM helpers: one parses a whole string into a Document, and the other two count or read
 * elements in it.
 */
package com.dratavo.ajrecipe.DataHandler;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * DOM helpers for the portal's recipe XML. Parse errors are thrown to the caller.
 */
public class XMLfunctions {
	
	public static Document XMLfromString(String xml) throws Exception {
		// A fresh, non-namespace-aware factory and builder are made on every call.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
	
	/**
	 * How many results, that is content entries, the document holds.
	 */
	public static int numResults(Document doc) {
		// getElementsByTagName searches all descendants, so nested content elements are counted
		// too.
		return doc.getElementsByTagName("content").getLength();
	}
	
	/**
	 * The text of the first tag of that name inside item; a missing tag throws.
	 */
	public static String getValue(Element item, String tag) {
		// getTextContent joins all text below the tag, including CDATA sections.
		return item.getElementsByTagName(tag).item(0).getTextContent();
	}
}
