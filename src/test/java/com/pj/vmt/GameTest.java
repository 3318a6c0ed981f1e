/*
 * Plays the game screen on Robolectric through its Field and buttons: a round won then lost, a
 * full game of 12 levels, a replay, and the best-score store. Tests with the sample plug-in set
 * check that its figure paints as a background plus a picture and plays its sound. Others check
 * that a FigureFactory fills its queue just after a set is chosen, and how AudioPlayer creates and
 * ends MediaPlayers. Touches are computed from the field's offsets and cell size so they land on a
 * cell's centre. paint() records draw calls in a RecordingPainter instead of reading pixels.
 */
package com.pj.vmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Application mApp = RuntimeEnvironment.getApplication();
	/**
	 * Entries 1 to 5 build the expected labels: 1 heads a won round, 2 a loss, 3 and 4 precede the
	 * score and the best score, and 5 heads a completed game.
	 */
	private final String[] mTitles = mApp.getResources().getStringArray(R.array.title);

	/**
	 * A sound pool that gives each sound its place in the package file as its id, and keeps the
	 * ids it plays.
	 */
	@Implements(SoundPool.class)
	public static class RecordingSoundPool extends ShadowSoundPool {
		/**
		 * Static so the test can read what the shadow saw; the test that uses it clears it first
		 * and polls it until a play arrives.
		 */
		static final List<Integer> sPlayed = new CopyOnWriteArrayList<Integer>();

		@Implementation
		protected int _load(FileDescriptor fd, long offset, long length, int priority) {
			// The sound's start offset in the package file becomes its id. The test gets the same
			// number from openRawResourceFd(...).getStartOffset() and compares.
			return (int) offset;
		}

		@Override
		@Implementation
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
			sPlayed.add(soundId);
			// A non-zero stream id, as 0 would report a failed play.
			return 1;
		}
	}

	/**
	 * Keeps what the field asks to be drawn.
	 */
	private static class RecordingPainter extends Painter {
		/**
		 * One entry per call, in call order: a tag for backgrounds, pictures and figures, and the
		 * text itself for drawText.
		 */
		final List<String> mCalls = new ArrayList<String>();

		@Override
		public void setBackgroundBitmap(Bitmap bitmap) {
			mCalls.add("background");
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Rect rect) {
			mCalls.add("picture");
		}

		@Override
		public void ellipse(int x, int y, int w, int h) {
			mCalls.add("figure");
		}

		@Override
		public void drawText(String text, Rect rect, int flags) {
			mCalls.add(text);
		}
	}

	/**
	 * Both the set and the difficulty are stored before the activity is built, so its setup()
	 * finds them.
	 */
	private GameActivity startGame(String packageName, int difficulty) throws Exception {
		Host.selectSet(packageName);
		Config.setDifficulty(mApp, difficulty);
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	private static List<Cell> setCells(Field field) {
		List<Cell> cells = new ArrayList<Cell>();
		for (int i = 0; i < field.getCellCount(); i++) {
			if (field.cell(i).isSet()) {
				cells.add(field.cell(i));
			}
		}
		return cells;
	}

	/**
	 * The one set cell that is not among the known ones.
	 */
	private static Cell newCell(Field field, List<Cell> known) {
		List<Cell> cells = setCells(field);
		cells.removeAll(known);
		// Each step of the game is expected to add exactly one new cell.
		assertEquals(1, cells.size());
		return cells.get(0);
	}

	private static MotionEvent event(Field field, Cell cell, int action) {
		// Centre of the cell in view pixels: getOffsetX() plus getAddX() plus x cells of
		// getPixelX() width plus half a cell. For example, offset 10, add 5, pixel 30 and cell x 2
		// give 10 + 5 + 60 + 15 = 90.
		float x = field.getOffsetX() + field.getAddX() + cell.getX() * field.getPixelX() + field.getPixelX() / 2;
		float y = field.getOffsetY() + field.getAddY() + cell.getY() * field.getPixelY() + field.getPixelY() / 2;
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	private static void touch(Field field, Cell cell) {
		// A down followed by an up at the same point makes one tap.
		field.dispatchTouchEvent(event(field, cell, MotionEvent.ACTION_DOWN));
		field.dispatchTouchEvent(event(field, cell, MotionEvent.ACTION_UP));
	}

	private static void assertShown(Field field, Cell... cells) {
		// Compared as sets, so order and repeats don't matter.
		assertEquals(new HashSet<Cell>(Arrays.asList(cells)), new HashSet<Cell>(setCells(field)));
	}

	private static List<String> paint(Field field) {
		RecordingPainter painter = new RecordingPainter();
		// The canvas only gives beginPaint its bounds; the recording overrides draw nothing.
		painter.beginPaint(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)), true);
		field.paint(painter);
		painter.endPaint();
		return painter.mCalls;
	}

	private String lostText(int score, int highScore) {
		return mTitles[2] + "\n\n" + mTitles[3] + " " + score + "\n" + mTitles[4] + " " + highScore;
	}

	@Test
	public void aRoundWonThenLost() throws Exception {
		GameActivity game = startGame("default", 1);
		Field field = game.mField;
		List<Cell> known = setCells(field);
		// Level 1 shows a single figure.
		assertEquals(1, known.size());
		// Child 1 is shown while a level is played, and child 0 once it has been answered.
		assertEquals(1, game.mAnimator.getDisplayedChild());
		assertEquals(Arrays.asList("figure"), paint(field));

		// The only cell shown is the right one, so this wins level 1.
		touch(field, known.get(0));

		assertEquals(0, game.mAnimator.getDisplayedChild());
		String[] phrases = mApp.getResources().getStringArray(R.array.success_phrase);
		assertEquals(mTitles[1] + " 1\n\n" + phrases[0], game.mLabelTV.getText().toString());
		// The hide box stays invisible after a win and becomes visible after a loss below.
		assertEquals(View.INVISIBLE, game.mHideBox.getVisibility());

		Host.touch(game.mNextBtn);
		assertEquals(1, game.mAnimator.getDisplayedChild());
		// Level 2 adds one new cell. Touching the level 1 cell instead loses, with score 1, which
		// is also the best.
		newCell(field, known);
		touch(field, known.get(0));

		assertEquals(0, game.mAnimator.getDisplayedChild());
		assertEquals(lostText(1, 1), game.mLabelTV.getText().toString());
		assertEquals(View.VISIBLE, game.mHideBox.getVisibility());

		// Next after a loss starts a new game.
		Host.touch(game.mNextBtn);
		// A new game shows one cell again.
		assertEquals(1, setCells(field).size());
		Host.touch(game.mMenuBtn);
		assertTrue(game.isFinishing());
	}

	@Test
	public void reachingTheLevelCountCompletesTheGame() throws Exception {
		GameActivity game = startGame("default", 1);
		Field field = game.mField;
		List<Cell> known = new ArrayList<Cell>();
		// Difficulty 1 has 12 levels. Only the twelfth win gives the completion label, which is
		// why Next is skipped after it.
		for (int level = 1; level <= 12; level++) {
			Cell cell = newCell(field, known);
			touch(field, cell);
			known.add(cell);
			assertEquals(level < 12, !game.mLabelTV.getText().toString().startsWith(mTitles[5]));
			if (level < 12) {
				Host.touch(game.mNextBtn);
			}
		}
		assertEquals(mTitles[5] + "\n\n" + mTitles[3] + " 12\n" + mTitles[4] + " 12",
				game.mLabelTV.getText().toString());
	}

	@Test
	public void replayShowsTheFiguresInTheirOrder() throws Exception {
		GameActivity game = startGame("default", 2);
		Field field = game.mField;
		List<Cell> known = new ArrayList<Cell>();
		for (int level = 0; level < 2; level++) {
			Cell cell = newCell(field, known);
			touch(field, cell);
			known.add(cell);
			Host.touch(game.mNextBtn);
		}
		// On level 3, last is the new cell. Touching the first cell instead loses with score 2.
		Cell last = newCell(field, known);
		// Kept to check that the replay shows the same figure in that cell.
		CellItem figure = known.get(0).getCellItem();
		touch(field, known.get(0));

		Host.touch(game.mReplayBtn);

		assertEquals(1, game.mAnimator.getDisplayedChild());
		// The replay starts from an empty field that paints nothing but the touch-me label.
		assertTrue(setCells(field).isEmpty());
		assertEquals(Arrays.asList(mApp.getString(R.string.touch_me)), paint(field));
		// Each touch, here on last's place, adds the next figure in the order the figures first
		// appeared.
		touch(field, last);
		assertShown(field, known.get(0));
		assertEquals(figure, known.get(0).getCellItem());
		touch(field, last);
		assertShown(field, known.get(0), known.get(1));
		touch(field, last);
		assertShown(field, known.get(0), known.get(1), last);
		assertEquals(1, game.mAnimator.getDisplayedChild());
		// One touch after all three ends the replay with the same loss label, score 2 and best 2.
		touch(field, last);
		assertEquals(0, game.mAnimator.getDisplayedChild());
		assertEquals(lostText(2, 2), game.mLabelTV.getText().toString());

		// The next game has no touch-me label.
		Host.touch(game.mNextBtn);
		// The next game paints only its one figure.
		assertEquals(Arrays.asList("figure"), paint(field));
	}

	@Test
	public void theBestScoreIsKeptPerSetAndDifficulty() {
		ScoreManager scores = new ScoreManager(mApp);
		scores.init();
		scores.newGame("set", 1);
		scores.increment();
		scores.increment();
		assertEquals(2, scores.getHighScore());

		// A second manager reads the saved best in newGame. Its first increment reaches 1, which
		// doesn't pass 2, so the best stays 2.
		ScoreManager later = new ScoreManager(mApp);
		later.init();
		later.newGame("set", 1);
		assertEquals(0, later.current());
		assertEquals(2, later.getHighScore());
		later.increment();
		assertEquals(2, later.getHighScore());
		assertEquals(2, ScoreManager.getScoreForSet(mApp, "set", 1));
		// Another difficulty or another package has its own key, so both read 0.
		assertEquals(0, ScoreManager.getScoreForSet(mApp, "set", 2));
		assertEquals(0, ScoreManager.getScoreForSet(mApp, "other", 1));
	}

	@Test
	@org.robolectric.annotation.Config(shadows = RecordingSoundPool.class)
	public void aPluginFigureIsItsPictureAndPlaysItsSound() throws Exception {
		// The list is static, so plays from earlier tests are cleared.
		RecordingSoundPool.sPlayed.clear();
		Resources res = Host.installSampleSet();
		GameActivity game = startGame(Host.SAMPLE_SET, 1);
		Field field = game.mField;
		Cell cell = setCells(field).get(0);
		// A plug-in figure paints the set's background and then its picture, and no ellipse.
		assertEquals(Arrays.asList("background", "picture"), paint(field));
		int soundId = cell.getCellItem().getSetItem().getSoundId();
		int sound = (int) res.openRawResourceFd(soundId).getStartOffset();

		// Only a down is sent; the sound is expected from it alone.
		field.dispatchTouchEvent(event(field, cell, MotionEvent.ACTION_DOWN));

		// Polls up to 250 times at 20 ms, about 5 s, because the play arrives after the touch has
		// returned.
		for (int i = 0; i < 250 && RecordingSoundPool.sPlayed.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals(Arrays.asList(sound), RecordingSoundPool.sPlayed);
		assertFalse(game.isFinishing());
	}

	@Test
	public void aSetChosenAsTheFactoryStartsGetsItsFigures() throws Exception {
		SetBase set = Host.selectSet("default");
		// Each new factory's thread has only just started when the set is chosen.
		for (int i = 0; i < 5; i++) {
			FigureFactory factory = new FigureFactory();
			factory.prepareForSet(set);
			// Read by reflection, as the queue is private.
			ArrayBlockingQueue<CellItem> queue = ReflectionHelpers.getField(factory, "mQueue");
			// Each of the five factories must queue a figure within 5 s of getting the set.
			assertNotNull(queue.poll(5, TimeUnit.SECONDS));
		}
	}

	@Test
	public void musicPlaysItsOwnPartOfThePackageAndOnePlayerAtATime() throws Exception {
		Resources res = Host.installSampleSet();
		int low = res.getIdentifier("sound_low", "raw", Host.SAMPLE_SET);
		int high = res.getIdentifier("sound_high", "raw", Host.SAMPLE_SET);
		// Robolectric knows a descriptor's media by where it starts in the file.
		DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("at " + res.openRawResourceFd(low).getStartOffset()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Players are recorded in creation order: 0 and 1 for the first two low plays, 2 for the
		// high, 3 for the last low.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		AudioPlayer audio = GlobalContent.getInstance().getAudioPlayer();

		audio.playMusic(res, low);
		// Running the main looper lets the player finish preparing and start.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(players.get(0).isPlaying());

		audio.playMusic(res, low);
		// Starting music again ends the player that was playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		// A source that can't be set leaves no player behind.
		audio.playMusic(res, high);
		// The high play ends player 1, the one before it, and its own player 2, whose source
		// failed.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
		audio.playMusic(res, low);
		// release() ends the player of the last play.
		audio.release();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(3)).getState());
	}
}
