package com.garlatix.christmach.match.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser that hands each element to the handler registered for its name at its depth: the
 * root element to the element handler, nested ones to the child handlers of their parent's
 * handler. Elements without a handler, and everything inside them, are skipped.
 */
public class XMLParser extends DefaultHandler {
	private TagHandler mElementHandler;
	// One entry per open element, null where no handler takes it.
	private List<TagHandler> mOpenHandlers = new ArrayList<TagHandler>();

	public void setElementHandler(TagHandler pElementHandler) {
		mElementHandler = pElementHandler;
	}

	public void parse(InputSource pInputSource) throws ParserConfigurationException, SAXException, IOException {
		mOpenHandlers.clear();
		SAXParserFactory.newInstance().newSAXParser().parse(pInputSource, this);
	}

	private TagHandler getCurrentHandler() {
		return mOpenHandlers.isEmpty() ? null : mOpenHandlers.get(mOpenHandlers.size() - 1);
	}

	@Override
	public void startDocument() throws SAXException {
		mElementHandler.handleStartDocument();
	}

	@Override
	public void startElement(String pUri, String pLocalName, String pQName, Attributes pAttributes)
			throws SAXException {
		TagHandler handler = null;
		if (mOpenHandlers.isEmpty()) {
			if (mElementHandler.getTagName().equals(pQName)) {
				handler = mElementHandler;
			}
		} else if (getCurrentHandler() != null) {
			handler = getCurrentHandler().getChildTagHandler(pQName);
		}
		mOpenHandlers.add(handler);
		if (handler != null) {
			handler.setAttributes(pAttributes);
			handler.handleStartTag();
		}
	}

	@Override
	public void characters(char[] pChars, int pStart, int pLength) throws SAXException {
		TagHandler handler = getCurrentHandler();
		if (handler != null) {
			handler.handleCharacterData(new String(pChars, pStart, pLength));
		}
	}

	@Override
	public void endElement(String pUri, String pLocalName, String pQName) throws SAXException {
		TagHandler handler = mOpenHandlers.remove(mOpenHandlers.size() - 1);
		if (handler != null) {
			handler.handleEndTag();
		}
	}

	@Override
	public void endDocument() throws SAXException {
		mElementHandler.handleEndDocument();
	}
}
