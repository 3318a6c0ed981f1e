/*
 * Base for one set item, holding its name and an optional sound id. prepare and release load and
 * unload that sound through the global audio player, using the parent set's package resources. A
 * sound id of zero means no sound, so both calls skip the player. Subclasses supply paint.
 */
package com.pj.vmt;

public abstract class SetItemBase {
	protected SetBase mParent;
	private String mName;
	private int mSoundId;
	
	public SetItemBase(SetBase parent) {
		mParent = parent;
	}
	
	public void setName(String name) {
		mName = name;
	}
	
	public String getName() {
		return mName;
	}
	
	public void setSoundId(int id) {
		mSoundId = id;
	}
	
	public int getSoundId() {
		return mSoundId;
	}
	
	/**
	 * Allow to load additional content for set item
	 */
	public void prepare() {
		if(mSoundId != 0) {
			GlobalContent gc = GlobalContent.getInstance();
			gc.getAudioPlayer().loadSound(mParent.getPackageRes(), mSoundId);
		}
	}
	
	/**
	 * Allow to release items content
	 */
	public void release() {
		if(mSoundId != 0) {
			GlobalContent gc = GlobalContent.getInstance();
			gc.getAudioPlayer().unloadSound(mParent.getPackageRes(), mSoundId);
		}
	}
	
	/**
	 * Render item
	 */
	public abstract void paint(Painter painter, int w, int h);
}
