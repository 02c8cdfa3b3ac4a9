package com.garlatix.christmach.match.xml;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Handles one tag. The tags nested in it go to the child handlers registered by their names; the
 * attributes read are those of the current start tag.
 */
public class TagHandler {
	private String mTagName;
	private Map<String, TagHandler> mChildTagHandlers;
	private Attributes mAttributes;

	public TagHandler(String pTagName) {
		mTagName = pTagName;
		mChildTagHandlers = new HashMap<String, TagHandler>();
		mAttributes = new AttributesImpl();
	}

	public void addChildTagHandler(TagHandler pTagHandler) {
		mChildTagHandlers.put(pTagHandler.getTagName(), pTagHandler);
	}

	TagHandler getChildTagHandler(String pTagName) {
		return mChildTagHandlers.get(pTagName);
	}

	void setAttributes(Attributes pAttributes) {
		mAttributes = new AttributesImpl(pAttributes);
	}

	public String getTagName() {
		return mTagName;
	}

	/**
	 * A missing or non-numeric attribute throws NumberFormatException.
	 */
	public int getIntegerAttribute(String pName) {
		return Integer.parseInt(mAttributes.getValue(pName));
	}

	public String getStringAttribute(String pName) {
		return mAttributes.getValue(pName);
	}

	public void handleStartDocument() throws SAXException {
	}

	public void handleStartTag() throws SAXException {
	}

	public void handleEndTag() throws SAXException {
	}

	public void handleEndDocument() throws SAXException {
	}

	public void handleCharacterData(String pCharData) throws SAXException {
	}
}
