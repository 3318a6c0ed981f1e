/*
 * Plays short effects through a SoundPool and one looping background track through a MediaPlayer.
 * Effects are keyed by package resources plus resource id. loadSound opens the file through the
 * set manager and records the pool id, and playSound and unloadSound look that id up, ignoring
 * keys that were never loaded. init creates the pool, so it must run before any effect is loaded
 * or played. release unloads each recorded effect and frees the pool and the music player, and
 * init must run again before the object is reused.
 */
package com.pj.vmt;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AudioPlayer {

    private static final int STREAM_COUNT = 2;

    /**
     * Boxes a pool sound id so it can be a map value; equality and hash come from the id alone.
     */
    class IntId {
        int mId;

        IntId(int id) {
            mId = id;
        }

        public boolean equals(Object val) {
            return (((IntId) val).mId == mId);
        }

        public int hashCode() {
            return mId;
        }
    }

    private SoundPool mSoundPool;
    private Map<PackageResKey, IntId> mSoundMap;
    private MediaPlayer mMediaPlayer;

    public AudioPlayer() {
        mSoundMap = new HashMap<PackageResKey, IntId>();
    }

    public void init() {
        // Up to two effects can sound at once, on the music stream.
        mSoundPool = new SoundPool(STREAM_COUNT, AudioManager.STREAM_MUSIC, 0);
    }

    public void release() {
        Collection<IntId> spIds = mSoundMap.values();
        // Each recorded pool id is unloaded before the map is cleared and the pool itself is
        // released.
        for (IntId val : spIds.toArray(new IntId[] {}))
            mSoundPool.unload(val.mId);
        mSoundMap.clear();
        mSoundPool.release();
        mSoundPool = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void loadSound(Resources pkgRes, int id) {
        SetManager setManager = GlobalContent.getInstance().getSetManager();
        PackageResKey resSoundId = new PackageResKey(pkgRes, id);
        // A key already present is skipped, so repeated loads of one resource do not add it to the
        // pool again.
        boolean found = mSoundMap.containsKey(resSoundId);
        if (!found) {
            AssetFileDescriptor fd = setManager.openSound(pkgRes, id);
            // Loads with priority 1, then closes the descriptor through the set manager after the
            // pool has taken it.
            int poolSoundId = mSoundPool.load(fd, 1);
            IntId spSoundId = new IntId(poolSoundId);
            mSoundMap.put(resSoundId, spSoundId);
            setManager.closeSound(fd);
        }
    }

    public void unloadSound(Resources pkgRes, int id) {
        PackageResKey resSoundId = new PackageResKey(pkgRes, id);
        if (mSoundMap.containsKey(resSoundId)) {
            mSoundPool.unload(mSoundMap.get(resSoundId).mId);
            mSoundMap.remove(resSoundId);
        }
    }

    public void playSound(Resources pkgRes, int id) {
        PackageResKey resSoundId = new PackageResKey(pkgRes, id);
        if (mSoundMap.containsKey(resSoundId)) {
            // Plays at full left and right volume, priority 0, with no loop and at normal rate.
            mSoundPool.play(mSoundMap.get(resSoundId).mId, 1, 1, 0, 0, 1.0f);
        }
    }

    /**
     * A missing resource plays nothing. Otherwise the previous player is released, and a new looping
     * player is prepared asynchronously and starts once ready.
     */
    public void playMusic(Resources pkgRes, int id) {
        AssetFileDescriptor afd = null;
        try {
            afd = pkgRes.openRawResourceFd(id);
        } catch (Resources.NotFoundException ex) {
        }
        if (afd != null) {
            // Only one music player is kept. The old one is released before the new source is
            // known to work.
            if (mMediaPlayer != null)
                mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setLooping(true);
            // Playback starts from the prepared callback, because prepareAsync returns before the
            // player is ready.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });

            boolean dataSourceSet = false;
            FileDescriptor fd = afd.getFileDescriptor();
            try {
                mMediaPlayer.setDataSource(fd, afd.getStartOffset(), afd.getLength());
                dataSourceSet = true;
            } catch (IllegalArgumentException ex) {

            } catch (IllegalStateException ex) {

            } catch (IOException ex) {

            }
            // The asset descriptor is closed whether or not the data source was set.
            try {
                afd.close();
            } catch (IOException ex) {

            }
            // If setting the source failed, the player is released instead.
            if (dataSourceSet) {
                try {
                    mMediaPlayer.prepareAsync();
                } catch (IllegalStateException ex) {

                }
            } else {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }
}
