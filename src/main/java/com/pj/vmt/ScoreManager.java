package com.pj.vmt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The score of one game, and the best score of each set and difficulty, which is kept in the
 * private "preferences" file beside Config's values.
 */
public class ScoreManager {
	private Context mContext;
	private SharedPreferences mPreferences;
	private String mKey;
	private int mCurrent;
	private int mHighScore;

	public ScoreManager(Context context) {
		mContext = context;
	}

	public void init() {
		mPreferences = preferences(mContext);
	}

	/**
	 * Starts a game for the set and difficulty with the score 0.
	 */
	public void newGame(String packageName, int difficulty) {
		mKey = key(packageName, difficulty);
		mCurrent = 0;
		mHighScore = mPreferences.getInt(mKey, 0);
	}

	/**
	 * A score past the best one becomes the best and is saved at once.
	 */
	public void increment() {
		mCurrent++;
		if (mCurrent > mHighScore) {
			mHighScore = mCurrent;
			mPreferences.edit().putInt(mKey, mHighScore).commit();
		}
	}

	public int current() {
		return mCurrent;
	}

	public int getHighScore() {
		return mHighScore;
	}

	/**
	 * The best score of the set and difficulty, 0 when there is none.
	 */
	static public int getScoreForSet(Context context, String packageName, int difficulty) {
		return preferences(context).getInt(key(packageName, difficulty), 0);
	}

	static private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	static private String key(String packageName, int difficulty) {
		return "score_" + packageName + "_" + difficulty;
	}
}
