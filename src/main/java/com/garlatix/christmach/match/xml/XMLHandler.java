/*
 * SAX tag handler that copies level settings into a shared Level. handleStartTag checks the tag
 * name itself, so each instance reacts to both the level tag and the line tag. The other overrides
 * only pass through to TagHandler.
 */
package com.garlatix.christmach.match.xml;

import org.xml.sax.SAXException;

public class XMLHandler extends TagHandler {
	private Level mLevel;

	public XMLHandler(String pName, Level pLevel) {
		super(pName);
		mLevel = pLevel;
	}
	
	@Override
	public void handleStartDocument() throws SAXException {
		super.handleStartDocument();
	}

	@Override
	public void handleStartTag() throws SAXException {
		super.handleStartTag();

		String tagName = this.getTagName();

		// The level tag sets all six settings at once. Each line tag adds one face, in document
		// order.
		if (XMLConstants.TAG_LEVEL.getValue().equals(tagName)) {
			mLevel.setCols(this.getIntegerAttribute(XMLConstants.ATTR_COLS.getValue()));
			mLevel.setRows(this.getIntegerAttribute(XMLConstants.ATTR_ROWS.getValue()));
			mLevel.setTime(this.getIntegerAttribute(XMLConstants.ATTR_TIME.getValue()));
			mLevel.setTimeUp(this.getIntegerAttribute(XMLConstants.ATTR_TIME_UP.getValue()));
			mLevel.setSize(this.getIntegerAttribute(XMLConstants.ATTR_SIZE.getValue()));
			mLevel.setBack(this.getStringAttribute(XMLConstants.ATTR_BACK.getValue()));
		} else if (XMLConstants.TAG_LINE.getValue().equals(tagName)) {
			// The first countPairs faces are the ones dealt. For example, a 4 by 3 level needs at
			// least 6 line tags.
			mLevel.addFace(this.getStringAttribute(XMLConstants.ATTR_FACE.getValue()));
		}
	}

	@Override
	public void handleEndTag() throws SAXException {
		super.handleEndTag();
	}

	@Override
	public void handleEndDocument() throws SAXException {
		super.handleEndDocument();
	}

	@Override
	public void handleCharacterData(final String charData) throws SAXException {
		super.handleCharacterData(charData);
	}

	public Level getLevel() {
		return mLevel;
	}

	public void setLevel(Level pLevel) {
		mLevel = pLevel;
	}
}
