package com.pj.vmt;

import android.content.res.Resources;

/**
 * A resource of one package: equal keys have the same Resources and the same id.
 */
public class PackageResKey {
	private Resources mRes;
	private int mId;

	public PackageResKey(Resources res, int id) {
		mRes = res;
		mId = id;
	}

	@Override
	public boolean equals(Object val) {
		if (!(val instanceof PackageResKey)) {
			return false;
		}
		PackageResKey key = (PackageResKey) val;
		return key.mRes == mRes && key.mId == mId;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(mRes) * 31 + mId;
	}
}
