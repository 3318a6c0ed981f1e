/*
 * Set item drawn as an ellipse filling the given width and height in its stored color.
 */
package com.pj.vmt;

public class SetItemDefault extends SetItemBase {
	private int mColor;
	
	public SetItemDefault(SetDefault parent) {
		super(parent);
	}
	
	public void setColor(int color) {
		mColor = color;
	}

	public void paint(Painter painter, int w, int h) {
		painter.setBrush(mColor);
		painter.ellipse(0, 0, w, h);
	}

}
