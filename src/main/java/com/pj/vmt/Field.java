package com.pj.vmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Represents the game field made of cells.
 * @see FieldBase
 * */
public class Field extends FieldBase {

	public void addOnTouchCellListener(OnTouchCellListener listener)
	{
		mTouchCellListeners.add(listener);
	}
	
	public void addOnNewCellListener(OnNewCellListener listener)
	{
		mNewCellListeners.add(listener);
	}
	
	public interface OnTouchCellListener
	{
		void onTouchCell(int iEventType, Cell cell);
	}
	
	public interface OnNewCellListener
	{
		void onNewCell(Cell newCell);
	}
	/**
	 * Called when the user touches the surface.
	 */ 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Multi-touch gestures are consumed but never reach the cell listeners.
		if (event.getPointerCount()>1)
			return true;
		
		int iAction = event.getAction();
		// Only press and release are forwarded, and listeners get the raw action so they can tell
		// them apart. Moves are dropped.
		if (iAction == MotionEvent.ACTION_DOWN ||
			iAction == MotionEvent.ACTION_UP)
		{
			// Removes the outer offset and the centering margin, then divides by the cell size and
			// rounds down, so a touch in the margin gives -1. With offset 10, add 3, pixel 50 and
			// x=115: (115-10-3)/50 = 2.
			int cellx = (int)Math.floor(((int)event.getX() - getOffsetX() - getAddX()) / (float)getPixelX());
			int celly = (int)Math.floor(((int)event.getY() - getOffsetY() - getAddY()) / (float)getPixelY());
			
			//Check if cell is valid.
			if (cellx >= 0 && celly >= 0 && cellx < getCountX() && celly < getCountY())
			{
				Cell c = cell(cellx, celly);
				
				for(OnTouchCellListener l : mTouchCellListeners)
				{
					l.onTouchCell(iAction, c);
				}
				
			}			
		}
		
		// Always returns true, so this view keeps receiving the rest of each gesture.
		return true;
	}
	
	public Field(Context context, int width, int height)
	{
		super(context, width, height);
		int iCellSize = getCountX()*getCountY();
		m_pCells = new Vector<Cell>(iCellSize);
		int cx = 0;
		int cy = 0;


		// Cells are stored row-major, so index = countX*y + x. With countX 4, i=5 gives x=1, y=1.
		for(int i=0; i<iCellSize; i++)
		{
			Cell cell = new Cell();
			
			if (i>0 && (i % getCountX() == 0))
			{
				cx = 0; 
				cy ++;
			}

			cell.setX(cx);
			cell.setY(cy);
			m_pCells.add(cell);
			
			cx++;
		}

		mIndex = 0;
		// A shuffled permutation of all cell indexes. newRandomCell walks it, so no cell is picked
		// twice until clear(true) makes a new one.
		mRandIndexes = IndexGenerator.genIndexes(iCellSize);
		mTouchCellListeners = new ArrayList<OnTouchCellListener>();
		mNewCellListeners = new ArrayList<OnNewCellListener>();
		
		GlobalContent pGC = GlobalContent.getInstance();
		SetBase pCurSet = pGC.getSetManager().getCurrentSet();
		// The bitmap is loaded only for a nonzero background id. destroy() repeats this check
		// against the set that is current at that time.
		if (pCurSet.getBackgroundId() != 0)
		{
			mBackground = pGC.getBitmapLoader().loadBitmap(pCurSet.getPackageRes(), pCurSet.getBackgroundId());
		}
	}
	
	/** Deletes all the memory allocated in the constructor. */
	@Override
	public void destroy()
	{
		// Must run before m_pCells is nulled, because clear() iterates the cells and rebuilds
		// mRandIndexes.
		clear(true);
		
		m_pCells.clear();
		m_pCells = null;
		mRandIndexes = null;
		
		mTouchCellListeners.clear();
		mTouchCellListeners = null;
		
		mNewCellListeners.clear();
		mNewCellListeners = null;
		
		GlobalContent pGC = GlobalContent.getInstance();
		SetBase pCurSet = pGC.getSetManager().getCurrentSet();
		if (pCurSet.getBackgroundId() != 0)
		{
			pGC.getBitmapLoader().unloadBitmap(mBackground);
		}
		
	}
	
	public int getCellCount()
	{
		return m_pCells.size();
	}
	
	/**
	* Clears the field.
	* Optionally, delete the cell info.
	* 
	* @param bDeleteCellInfo Whether to delete the cell info it self.
	*/ 
	public void clear(boolean bDeleteCellInfo)
	{
		ListIterator<Cell> iter = m_pCells.listIterator();
		Cell cell;

		while(iter.hasNext())
		{
			cell = iter.next();
			// Only set cells are touched. With bDeleteCellInfo false the item stays on the cell,
			// so a later mark shows the same figure again.
			if (cell.isSet())
			{
				cell.clear();
				
				if (bDeleteCellInfo)
					cell.setCellItem(null);
			}
		
		}

		// Restarts the random sequence. Without this, newRandomCell would continue past cells that
		// were already used.
		if (bDeleteCellInfo)
		{
			mIndex = 0;
			mRandIndexes = null;
			mRandIndexes = IndexGenerator.genIndexes(getCountX()*getCountY());
		}
	}
	
	/**
	 * Sets a new cell at a random position.
	 * @return The new cell 
	 */ 
	public Cell newRandomCell()
	{
		// mIndex is not bounds-checked. More than countX*countY calls without clear(true) run past
		// the end of the array.
		int index = mRandIndexes[mIndex];
		setMark(index);
		// createItem() blocks the calling thread until the factory thread has queued an item.
		setItem(index, FigureFactory.createItem());
		
		Cell cell = cell(index);
		
		//Notify the listeners of new cell
		for(OnNewCellListener l: mNewCellListeners)
		{
			// Listeners run before mIndex advances.
			l.onNewCell(cell);
		}
		
		mIndex++;
		return cell;
	}
	
	/**
	 * Marks a cell independent of the state (empty or not).
	 * @param index Index of the cell
	 */ 
	public void setMark(int index)
	{
		Cell cell = m_pCells.get(index);
		cell.mark();
	}
	
	/**
	 * Marks a cell independent of the state (empty or not).
	 * @param x Col of the cell
	 * @param y Row of the cell
	 */ 
	public void setMark(int x, int y)
	{
		// x is not range-checked. An x of countX or more lands in a later row.
		setMark(getCountX()*y + x);
	}
	
	/**
	 * Sets a item in the cell
	 * @param index Index of the cell
	 * @param item Item to be set
	 */
	public void setItem(int index, CellItem item)
	{
		Cell cell = m_pCells.get(index);
		cell.setCellItem(item);
	}
	
	/**
	 * Sets a item in the cell
	 * @param x Col of the cell
	 * @param y Row of the cell
	 * @param item Item to be set
	 */
	public void setItem(int x, int y, CellItem item)
	{
		setItem(getCountX()*y + x, item);
	}
	
	/**
	 * Whether a cell is set
	 * @param index Index of the cell
	 * @return true is cell is set. 
	 */
	public boolean isSet(int index)
	{
		Cell cell = m_pCells.get(index);
		return cell.isSet();
	}
	
	/**
	 * Whether a cell is set
	 * @param x Col of the cell
	 * @param y Row of the cell
	 * @return true if cell is set. 
	 */
	public boolean isSet(int x, int y)
	{
		return isSet(getCountX()*y + x);
	}

	
	/**
	 * Gets a cell.
	 * @param index Index of the cell.
	 * @return Reference to cell. 
	 */
	public Cell cell(int index)
	{
		return m_pCells.get(index);
	}
	
	/**
	 * Gets a cell.
	 * @param x Col of the cell
	 * @param y Row of the cell
	 * @return Reference to cell 
	 */
	public Cell cell(int x, int y)
	{
		return cell(getCountX()*y + x);
	}
	
	/**
	 * Computes the cell index from the row and col.
	 * 	 
	 * @param x Col of the cell
	 * @param y Row of the cell
	 * @return Corresponding index 
	 */
	int index(int x, int y)
	{
		return getCountX()*y + x;
	}

	/**
	 * Paints the field.
	 * @param painter Canvas to draw on 
	 */
	@Override
	public void paint(Painter painter)
	{
		Iterator<Cell> iter = m_pCells.iterator();
		Cell cell;
		
		painter.eraseBackground();
		if (mBackground != null)
			painter.setBackgroundBitmap(mBackground);
		
		//Draw cell filling
		while(iter.hasNext())
		{
			cell = iter.next();
			if (cell.isSet())
			{
				// Centers a square of side pixelD inside the cell. With pixelX 50 and pixelD 40,
				// the margin is (50-40)/2 = 5.
				int x = getOffsetX() + cell.getX()*getPixelX() + (getPixelX()-getPixelD())/2 + getAddX();
				int y = getOffsetY() + cell.getY()*getPixelY() + (getPixelY()-getPixelD())/2 + getAddY();
				painter.setOffset(x, y);
				cell.getCellItem().paint(painter, getPixelD(), getPixelD());
				// Negating the values after painting reverts this cell's offset before the next
				// cell is placed.
				painter.setOffset(-x, -y);
			}
		}

		// Runs after the cells, so whatever the base class paints is drawn over them.
		super.paint(painter);
	}
	
	private Bitmap mBackground;
	private Vector<Cell> m_pCells;
	private ArrayList<OnTouchCellListener> mTouchCellListeners;	
	private ArrayList<OnNewCellListener> mNewCellListeners;
	
	private int[] mRandIndexes;
	private int mIndex; 

}
