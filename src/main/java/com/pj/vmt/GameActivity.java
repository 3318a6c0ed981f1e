package com.pj.vmt;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * The main game activity. Only contains the management of game behavior.
 * Event listeners and basic UI building is done at the UI super class.
 * 
 * @see GameActivityUI
 */ 
public class GameActivity extends GameActivityUI
{

	/**
	 * The superclass builds mField, mAnimator and the views used below, so it must run first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Control volume using volume buttons
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		mCellSoundManager = new CellSoundManager(this);
		mScenarioManager = new ScenarioManager(this);

		// Listeners run in the order added: the scenario handler before the sound manager.
		mField.addOnTouchCellListener(new TouchCellListener());
		mField.addOnTouchCellListener(mCellSoundManager);

		// Only a fresh start begins a game. When recreated from saved state, begin() is not called
		// here.
		if (savedInstanceState == null)
		{
			mScenarioManager.begin(true);	
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// The superclass destroys the field before the scenario and sound managers are released.
		super.onDestroy();
		
		//Disconnect from volume buttons
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		
		if (mScenarioManager != null)
		{
			mScenarioManager.destroy();
			mScenarioManager = null;
		}
		
		mCellSoundManager.destroy();
		mCellSoundManager = null;
		
	}
	
	/**
	 * Overrides the hook in UI layer
	 */ 
	@Override
	protected void onNextBtnClicked()
	{
		mScenarioManager.onNext();
	}
	
	/**
	 * Overrides the hook in UI layer
	 */ 
	@Override
	protected void onReplayBtnClicked()
	{
		mScenarioManager.onReplay();
	}
	
	
	/**
	 * We pass the touch event to the scenario manager.
	 */
	private class TouchCellListener implements Field.OnTouchCellListener
	{
		public void onTouchCell(int iEventType, Cell cell)
		{
			if (iEventType == MotionEvent.ACTION_UP)
			{
				mScenarioManager.onTouch(cell);
			}
		}
	}
	
	/**
	 * The class handles the scenario of the game after the user has selected to begin.
	 * It consists of stating the notifications for level. 
	 */ 
	private class ScenarioManager 
	{
		//Screen modes
		private final int MODE_SELECT = 0;
		private final int MODE_PLAY = 1;
		private final int MODE_REPLAY = 2;

		public ScenarioManager(Activity context)
		{
			mContext = context;
			m_iMode = MODE_SELECT;
			m_cellNew = null;
			m_pAcceptList = new LinkedList<Cell>();
			m_pState = new State();
			m_pScoreMng = new ScoreManager(context);
			m_pScoreMng.init();
		}

		/**
		 * Called when the user presses the 
		 * next button. 
		 */ 
		protected void onNext()
		{
			m_iMode = MODE_PLAY;
			
			if (m_pState.getState() == State.STATE_LOSE || m_pState.getState() == State.STATE_WIN)
			{
				mField.setPaintTouchMeLabel(false);
				// begin(false) draws no cell, so the call below supplies the only new cell.
				begin(false);
			}

			// The new cell joins m_pAcceptList only after the user touches it correctly.
			m_cellNew = mField.newRandomCell();
			
			//m_cellNew is NOT added to the list.
			mAnimator.setPaintView();
		}

		/**
		 * Called when the user presses the 
		 * replay buttons.
		 */ 
		protected void onReplay()
		{
			// clear(false) keeps each cell's item, so replay can re-mark cells and show the same
			// figures.
			m_iReplay = 0;
			//All cells are cleared(but the score manager does not register any change).
			mField.clear(false); //Not delete scores
			m_cellNew.clear();
			
			ListIterator<Cell> it = m_pAcceptList.listIterator();
			while(it.hasNext())
			{
				Cell c = it.next();
				c.clear();
			}
			
			m_iMode = MODE_REPLAY;
			
			mField.setPaintTouchMeLabel(true);
			mAnimator.setPaintView();  //Mode is changed so redraw field
		}
		
		/**
		 * Called when the user touches any of the cell.
		 */ 
		protected void onTouch(Cell cell)
		{

			if (m_iMode == MODE_REPLAY) //Accept touch in replay mode
			{
				// Steps 0..size-1 replay accepted cells, step size shows m_cellNew, and the next
				// touch ends the replay. With 3 accepted cells, the fifth touch shows the result.
				if (m_iReplay >= m_pAcceptList.size()+1) //Animation has end
				{
					if (m_pState.getState() == State.STATE_LOSE)
						lose();
					else if (m_pState.getState() == State.STATE_WIN)
						win();

					return;
				}
				
				Cell cell_animate;
				if (m_iReplay != m_pAcceptList.size())
				{
					// Take the accepted cell at position m_iReplay
					int i=0;
					ListIterator<Cell> it = m_pAcceptList.listIterator();
					// Makes m_iReplay+1 calls to next(), ending on the element at position
					// m_iReplay. With m_iReplay 0, the first element is taken.
					do
					{
						cell_animate = it.next();
						i++;
					}
					while(i <= m_iReplay && it.hasNext());
				}
				else
				{
					cell_animate = m_cellNew;
				}
				
				
				cell_animate.mark();
				mField.setMark(cell_animate.getX(), cell_animate.getY());
				
				//TODO: Can we use invalidate to optimize this
				mField.repaint();
				m_iReplay++;


			}
			else //Not replay mode
			{

				// Touches on empty cells are ignored. A set cell counts only if its coordinates
				// match the new cell.
				if (cell.isSet())
				{
					if (m_cellNew.getX() == cell.getX() && m_cellNew.getY() == cell.getY())
					{
						m_pAcceptList.add(cell);
						nextLevel();
					}
					else
					{
						lose();
					}
				}

				
			}

		}
		
		public void destroy()
		{
			if (m_pAcceptList != null)
			{
				m_pAcceptList.clear();
				m_pAcceptList = null;
			}
			
			m_pState = null;
			m_pScoreMng = null;
		}
		
		public void showSelectScreen()
		{
			String [] pTitles = mContext.getResources().getStringArray(R.array.title);
			String [] pSuccessPhrases = mContext.getResources().getStringArray(R.array.success_phrase); 
			switch(m_pState.getState())
			{
				case State.STATE_BEGIN: //Select
					mHideBox.setVisibility(View.INVISIBLE);
					mLabelTV.setText(pTitles[0]);
					break;
				case State.STATE_NEXT: //Good
					int i = 0;
					int iScore = m_pScoreMng.current();
					// Score buckets of ten select the phrase. Scores of 70 or more keep index 0.
					if (iScore < 10){ i = 0; }
					else if (iScore >= 10 && iScore < 20){ i = 1; }
					else if (iScore >= 20 && iScore < 30){ i = 2; }
					else if (iScore >= 30 && iScore < 40){ i = 3; }
					else if (iScore >= 40 && iScore < 50){ i = 4; }
					else if (iScore >= 50 && iScore < 60){ i = 5; }
					else if (iScore >= 60 && iScore < 70){ i = 6; }
					
					mHideBox.setVisibility(View.INVISIBLE); //Hide the box and show only label
					mLabelTV.setText(pTitles[1] + " " + m_pScoreMng.current() + "\n\n" + pSuccessPhrases[i]);
					break;

				case State.STATE_LOSE: //Lose
					mHideBox.setVisibility(View.VISIBLE); //Show the box
					mLabelTV.setText(pTitles[2] + "\n\n" + pTitles[3] + " " + m_pScoreMng.current() + "\n" + pTitles[4] + " " + m_pScoreMng.getHighScore());
					break;

				case State.STATE_WIN: //Game completed
					mHideBox.setVisibility(View.VISIBLE); //Show the box
					mLabelTV.setText(pTitles[5] + "\n\n" + pTitles[3] + " " + m_pScoreMng.current() + "\n" + pTitles[4] + " " + m_pScoreMng.getHighScore());
					break;

				default:
					break;
			}
			
			//Mode is changed so redraw label view
			mAnimator.setSelectView();
		}
		
		/**
		 * Begin the game with cells cleared and scores zeroed.
		 */ 
		public void begin(boolean bShowSplash)
		{
			if (m_cellNew != null)
			{
				m_cellNew.setCellItem(null);
				m_cellNew = null;
			}
			
			m_pAcceptList.clear();
			mField.clear(true);
			// Requires a current set, since its package name keys the new score record.
			m_pScoreMng.newGame(GlobalContent.getInstance().getSetManager().getCurrentSet().getPackageName(), Config.getDifficulty(mContext));
			m_pState.setState(State.STATE_BEGIN);
			
			if (bShowSplash)
			{
				m_cellNew = mField.newRandomCell();
				
				//m_cellNew is NOT added to the list.
				mAnimator.setPaintView();
			}
			
		}

		public void lose()
		{
			m_pState.setState(State.STATE_LOSE);
			m_iMode = MODE_SELECT;
			showSelectScreen();
		}

		public void win()
		{
			m_pState.setState(State.STATE_WIN);
			m_iMode = MODE_SELECT;
			showSelectScreen();
		}
		
		public void nextLevel()
		{
			m_iMode = MODE_SELECT;
			m_pScoreMng.increment();		
			// Reaching Level_Max ends the game as completed instead of offering another level.
			if (m_pScoreMng.current() < Config.getLevel_Max(mContext))
			{
				m_pState.setState(State.STATE_NEXT); 
			}
			else
			{
				m_pState.setState(State.STATE_WIN);
			}
			showSelectScreen();
		}

		private LinkedList<Cell> m_pAcceptList;
		private Cell m_cellNew;
		private State m_pState;
		private Activity mContext;
		private ScoreManager m_pScoreMng;
		private int m_iMode;
		private int m_iReplay;
		
	}
	
	private CellSoundManager mCellSoundManager;
	private ScenarioManager mScenarioManager;
}
