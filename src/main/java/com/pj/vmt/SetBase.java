/*
 * Holds what describes one set (its name, summary, package Resources and package name, preview and
 * background resource ids), while subclasses pick random items and paint them. destroy() clears
 * only the name, summary and Resources, so the package name and both ids still answer afterwards.
 */
package com.pj.vmt;

import android.content.res.Resources;

import java.util.Random;

/**
 * A set of figures, read from the resources of its package.
 */
public abstract class SetBase {
	/**
	 * Shared with subclasses, which can draw their random items from it.
	 */
	protected Random mRnd = new Random();
	private String mName;
	private String mSummary;
	private Resources mPackageRes;
	private String mPackageName;
	private int mPreviewId;
	private int mBackgroundId;

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setSummary(String summary) {
		mSummary = summary;
	}

	public void setPackageRes(Resources res) {
		mPackageRes = res;
	}

	public Resources getPackageRes() {
		return mPackageRes;
	}

	public void setPackageName(String packageName) {
		mPackageName = packageName;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public void setPreviewId(int id) {
		mPreviewId = id;
	}

	public int getPreviewId() {
		return mPreviewId;
	}

	/**
	 * 0 means the set has no background.
	 */
	public void setBackgroundId(int id) {
		mBackgroundId = id;
	}

	public int getBackgroundId() {
		return mBackgroundId;
	}

	public void destroy() {
		mName = null;
		mSummary = null;
		mPackageRes = null;
	}

	public abstract SetItemBase getRandomItem(int difficulty);

	public abstract void paintItem(SetItemBase item, Painter painter, int w, int h);
}
