/*
 * Set built from a plugin package, holding the items added while the package is read.
 * getRandomItem makes a uniform pick and ignores difficulty.
 */
package com.pj.vmt;

import java.util.ArrayList;

public class SetPlugin extends SetBase {
	private ArrayList<SetItemPlugin> mItems = new ArrayList<SetItemPlugin>();
	
	@Override
	public void destroy() {
		super.destroy();
		if(mItems != null) {
			mItems.clear();
			mItems = null;
		}
	}
	
	public SetItemPlugin addItem() {
		SetItemPlugin item = new SetItemPlugin(this);
		mItems.add(item);
		return item;		
	}

	@Override
	public SetItemBase getRandomItem(int difficulty) {
		SetItemBase item = null;
		// A set with no items yields null.
		if(mItems.isEmpty()) {
			item = null;
		}
		else {
			int index = mRnd.nextInt(mItems.size());
			item = mItems.get(index);
		}
		return item;
	}

	@Override
	public void paintItem(SetItemBase item, Painter painter, int w, int h) {
		item.paint(painter, w, h);
	}

}
