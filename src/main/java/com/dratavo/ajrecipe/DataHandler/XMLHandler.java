package com.dratavo.ajrecipe.DataHandler;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that fills an XMLDataSet. Each root element starts a new set, replacing anything
 * parsed before.
 */
public class XMLHandler extends DefaultHandler{
	
	//===========================================================
	// Fields
	//===========================================================
	
	int i=0;
	int j=0;
	
	private boolean in_tiptitle = false;
	private boolean in_image = false;
	private boolean in_content = false;
	private boolean in_tip = false;
	String chapter = null;
	// The text of the title, image or content being read, which SAX may give in several chunks.
	private StringBuilder text = new StringBuilder();
	private XMLDataSet parsedDataSet = new XMLDataSet();
	
	//===========================================================
	// Getter & Setter
	//===========================================================
	public XMLDataSet getParsedData() {
		return this.parsedDataSet;
	}
	
	//===========================================================
	// Methods
	//===========================================================
	@Override
	public void startDocument() throws SAXException {
		Log.i("start Doc", "");
	}
	
	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
		Log.i("end Doc", "");
	}
	
	/** Gets called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("maigrirplusvite")) {
			// Init the XMLDataSet, this is where the parsed data will be stored.
			// There will be only one root-node.
			this.parsedDataSet = new XMLDataSet();
		} else if (localName.equals("chapter")) {
			// The chapter title is kept so that tips which follow can record the chapter they
			// belong to.
			this.chapter = atts.getValue("chaptitle");
			this.parsedDataSet.setChapNum(atts.getValue("chapnum"));
			this.parsedDataSet.setChapTitle(atts.getValue("chaptitle"));
		} else if (localName.equals("tip")) {
			// Set boolean in_tip to true
			this.in_tip = true;
		} else if (localName.equals("title")) {
			// Set boolean in_tiptitle to true
			this.in_tiptitle = true;
		} else if (localName.equals("image")) {
			// Set boolean in_image to true
			this.in_image = true;
		} else if (localName.equals("content")) {
			// Set boolean in_content to true
			this.in_content = true;
		}
	}
	
	
	/** Gets called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	throws SAXException {
		// The text read since the last tag: a title's, image's or content's whole text, or nothing.
		// A blank one adds nothing.
		String value = this.text.toString();
		this.text.setLength(0);
		if (localName.equals("maigrirplusvite")) {
			// Nothing to do
		} else if (localName.equals("chapter")) {
			// Nothing to do
		} else if (localName.equals("title")) {
			// Set boolean in_tiptitle to false
			this.in_tiptitle = false;
			if (!value.trim().equals("")) this.parsedDataSet.setTipTitle(value);
		}  else if (localName.equals("image")) {
			// Set boolean in_image to false
			this.in_image = false;
			if (!value.trim().equals("")) this.parsedDataSet.setTipImage(value);
		}  else if (localName.equals("content")) {
			// Set boolean in_content to false
			this.in_content = false;
			if (!value.trim().equals("")) this.parsedDataSet.setTipContent(value);
		}  else if (localName.equals("tip")) {
			// Set boolean in_tip to false
			this.in_tip = false;
		}
	}
	
	/** Gets called on the following structure:
	 * <tag>characters</tag> */
	
	
	@Override
	public void characters(char ch[], int start, int length) {
		// SAX may split one element's text across several calls. The chunks of a title, image or
		// content are joined, and the element's end stores them as one entry.
		String input = new String(ch, start, length);
		
		// The flags are checked in this order. While inside a title, image or content, the tip
		// flag is left set. Whitespace-only chunks between tags add nothing.
		if (this.in_tiptitle || this.in_image || this.in_content) {
			this.text.append(input);
		} else if (this.in_tip && !input.trim().equals("")) {
			// A chapter entry is added only for non-blank text directly inside a tip, outside
			// its children. Clearing the flag keeps it to one entry per tip.
			this.parsedDataSet.setChapTitle99(this.chapter);
			this.in_tip = false;
		}
	}
	
	
}
