/*
 * Keeps an ordered list of PaintItem objects and, on every draw, hands the canvas to one reusable
 * Painter, letting each item paint itself in insertion order.
 */
package com.pj.vmt;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

public class WindowBase extends View {
	private static final int ID = 42;
	private int m_iW;
	private int m_iH;
    private ArrayList<PaintItem> m_pItemList;
	Painter mPainter;

	public WindowBase(Context context, int w, int h) {
		super(context);

		setFocusable(true);
		setFocusableInTouchMode(true);
		setWillNotDraw(false);
		setId(ID);

		// Kept as passed in; width() and height() return these, not the view's measured size.
		m_iW = w;
		m_iH = h;

        m_pItemList = new ArrayList<>();
		mPainter = new Painter();
	}

	public void destroy(){
		if (m_pItemList!=null){
			m_pItemList.clear();
			m_pItemList = null;
		}
		if (mPainter!=null){
			mPainter.destroy();
			mPainter = null;
		}
	}
	
	protected void paint(Painter painter){
        // iterate over a snapshot so items may be added or removed while painting
        Object arr[] = m_pItemList.toArray();
	    for (Object o : arr) {
			((PaintItem)o).paint(painter);
		}
	}
	
	@Override
	public void onDraw(Canvas cs) {
		// Items paint only between beginPaint and endPaint.
		mPainter.beginPaint(cs, true);
		paint(mPainter);
		mPainter.endPaint();
	}

	public int width() {
		return m_iW;
	}

	public int height() {
		return m_iH;
	}

	public void addPaintItem(PaintItem pi){
	    m_pItemList.add(pi);
    }

    /**
     * Removes only the first equal entry, since addPaintItem accepts duplicates.
     */
    public void remPaintItem(PaintItem pi){
	    m_pItemList.remove(pi);
    }
}
