/*
 * Built-in set: each random item is a new ellipse with a freshly generated color, which also
 * serves as its name; items paint themselves.
 */
package com.pj.vmt;

public class SetDefault extends SetBase {

	@Override
	public SetItemBase getRandomItem(int difficulty) {
		int color = ColorGenerator.genColor();
		SetItemDefault item = new SetItemDefault(this);
		item.setName(String.valueOf(color));
		item.setColor(color);
		return item;
	}

	@Override
	public void paintItem(SetItemBase item, Painter painter, int w, int h) {
		item.paint(painter, w, h);
	}

}
