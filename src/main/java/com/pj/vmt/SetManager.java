package com.pj.vmt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SetManager {
	private SetBase mCurrentSet;
	private final BitmapFactory.Options mOptions = new BitmapFactory.Options();
	private ArrayList<SetBase> mSetList = new ArrayList<SetBase>();
	
	public SetManager() {
		// Purgeable decoding lets the system reclaim pixel memory of bitmaps decoded by
		// loadBitmap.
		mOptions.inPurgeable = true;
	}
	
	
	public void attachToActivityLifeCycle() {
		GlobalContent gc = GlobalContent.getInstance();
		MyApplication app = gc.getMyApplication();
		app.addOnActivityLifeCycleListener(new MyApplication.OnActivityLifeCycleListener() {
			public void onActivityAction(Activity activity, int event) {
			}
		});
	}
	
	/**
	 * Load all available sets
	 */
	public boolean load(Context context) {
		// The built-in default set is always first, backed by this app's own resources. Each call
		// reads the sets anew, as the splash does on every start of the app.
		mSetList.clear();
		SetBase set = new SetDefault();
		set.setName("default");
		set.setSummary("default");
		set.setPackageRes(context.getResources());
		set.setPackageName("default");
		set.setPreviewId(R.drawable.default_preview);
		mSetList.add(set);

		PackageManager packageManager = context.getPackageManager();
		List<ApplicationInfo> applications = packageManager
				.getInstalledApplications(0);
		for (ApplicationInfo packaje : applications) {
			// Only packages whose name contains this app's package name are read as plugins; this
			// app's own package also matches this test.
			if (packaje.packageName.contains(context.getPackageName())) {
				SetBase it = readSet(packaje, context, packageManager);
				if (it != null) {
					mSetList.add(it);
				}
			}
		}
		// Always returns true; packages that fail to read are skipped, not reported.
		return true;
	}
	
	/**
	 * Read set from plug-in
	 */
	private SetBase readSet(ApplicationInfo packaje, Context context, PackageManager packageManager) {
		Resources res = null;
		try {
			res = packageManager.getResourcesForApplication(packaje);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (res == null) {
			return null;
		}

		SetPlugin it = null;
		// Resource names and types are taken by index, so the order of these arrays must match the
		// indices used below.
		String[] attributeArr = context.getResources().getStringArray(R.array.attribute);
		String[] typeArr = context.getResources().getStringArray(R.array.xml_types);

		// Name, summary and item list are required; a missing one (identifier 0) skips the whole
		// package.
		int name = res.getIdentifier(attributeArr[0], typeArr[0], packaje.packageName);
		if (name == 0) {
			return null;
		}
		int sum = res.getIdentifier(attributeArr[1], typeArr[0], packaje.packageName);
		if (sum == 0) {
			return null;
		}
		int items = res.getIdentifier(attributeArr[2], typeArr[1], packaje.packageName);
		if (items == 0) {
			return null;
		}
		// The sound list is optional.
		int sounds = res.getIdentifier(attributeArr[5], typeArr[1], packaje.packageName);

		it = new SetPlugin();
		it.setName(res.getString(name));
		it.setSummary(res.getString(sum));
		it.setPackageRes(res);
		it.setPackageName(packaje.packageName);

		String[] placeSounds = null;
		String[] placeItems = res.getStringArray(items);
		if (sounds != 0) {
			placeSounds = res.getStringArray(sounds);
		}
		int iSize = placeItems.length;
		// Sounds pair with items by position, so placeSounds[i] belongs to placeItems[i]; items past
		// the end of the sound array get no sound. Items without a bitmap are skipped.
		for (int i = 0; i < iSize; i++) {
			int bitmapId = res.getIdentifier(placeItems[i], typeArr[2], packaje.packageName);
			if (bitmapId != 0) {
				SetItemPlugin setItem = it.addItem();
				setItem.setBitmapId(bitmapId);
				setItem.setName(placeItems[i]);
				
				if (placeSounds != null && i < placeSounds.length) {
					int soundId = res.getIdentifier(placeSounds[i], typeArr[3], packaje.packageName);
					if(soundId != 0) {
						setItem.setSoundId(soundId);
					}
				}
			}
		}
		// Preview and background are set only when found.
		int preview = res.getIdentifier(attributeArr[3], typeArr[2], packaje.packageName);
		if(preview != 0) {
			it.setPreviewId(preview);
		}
		int background = res.getIdentifier(attributeArr[4], typeArr[2], packaje.packageName);
		if(background != 0) {
			it.setBackgroundId(background);
		}
		return it;
	}
	
	public ArrayList<SetBase> getSets() {
		return mSetList;
	}
	
	/**
	 * Set set that will be used in game process
	 */
	public void setSelected(SetBase set) {
		// Release the previous set before preparing the new one; skipped on the first selection.
		if(mCurrentSet != null) {
			GlobalContent gc = GlobalContent.getInstance();
			gc.getFigureFactory().releaseCurrentSet();
		}
		mCurrentSet = set;
		GlobalContent gc = GlobalContent.getInstance();
		gc.getFigureFactory().prepareForSet(set);
	}
	
	/**
	 * Get current set
	 */
	public SetBase getCurrentSet() {
		return mCurrentSet;
	}
	
	/**
	 * Try to find set by package name
	 */
	public SetBase getSetByPackageName(String package_name) {
		SetBase retSet = null;
		for(SetBase set : mSetList) {
			// First exact match wins; package_name must not be null.
			if(package_name.compareTo(set.getPackageName()) == 0) {
				retSet = set;
				break;
			}
		}
		return retSet;
	}
	
	/**
	 * Extract sound from plugins
	 */
	public AssetFileDescriptor openSound(Resources res, int soundId)  {
		// Returns null when the resource is missing; callers must check.
		AssetFileDescriptor afd = null; 
		try {
			afd = res.openRawResourceFd(soundId);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
		return afd;
	}
	
	/**
	 * Close afd handle from plugins
	 */
	public void closeSound(AssetFileDescriptor afd) {
		try {
			// afd must not be null.
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Load images from plugin
	 */
	public Bitmap loadBitmap(Resources res, int bitmapId) {
		return BitmapFactory.decodeResource(res, bitmapId, mOptions);
	}
	
	/**
	 * Unload package images
	 */
	public void unloadBitmap(Bitmap bitmap) {
		// The bitmap must not be drawn after this. A set without a preview gives null.
		if (bitmap != null)
			bitmap.recycle();
	}
	
}
