/*
 * Names of the tag and attribute read from level XML files. setValue changes a name for every
 * reader, since each constant is shared.
 */
package com.garlatix.christmach.match.xml;

public enum XMLConstants {
	TAG_LEVEL("level"),	
	TAG_LINE("line"),
	
	ATTR_COLS("cols"),
	ATTR_ROWS("rows"),
	ATTR_TIME("time"),
	ATTR_TIME_UP("timeup"),
	ATTR_BACK("back"),
	ATTR_FACE("face"), 
	ATTR_SIZE("size");
	
	private String mValue;
	
	private XMLConstants(String pValue) {
		mValue = pValue;
	}
	
	public String getValue() {
		return mValue;
	}
	
	public void setValue(String pValue) {
		mValue = pValue;
	}
}
