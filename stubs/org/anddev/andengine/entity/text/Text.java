// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A text whose size is measured with its font. */
public class Text extends RectangularShape {
	protected final Font mFont;
	private final HorizontalAlign mHorizontalAlign;
	private volatile String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText,
			final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mHorizontalAlign = pHorizontalAlign;
		this.updateText(pText);
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		this.setWidth(this.mFont.getStringWidth(pText));
		this.setHeight(this.mFont.getLineHeight());
	}

	public String getText() {
		return this.mText;
	}
}
