package com.pj.vmt;

import android.content.Context;

/** 
* Represents a field which counts the possible space a pixel can occupy.
* The field dimension is recalculated taking its physical width 
* as constant. Then it computes the max pixel which can be drawn on.
* 
* In windows notation, system matrix has its origin at upper left and Y+ increases downwards.
*/
public class FieldBase  extends PaintSurface
{
	public int getCountX(){ return m_iCountX; }
	public int getCountY(){ return m_iCountY; }
	public int getOffsetX(){ return m_iOffsetX; }
	public int getOffsetY(){ return m_iOffsetY; }
	public int getWidthX(){ return m_iWidthX; }
	public int getWidthY(){ return m_iWidthY; }
	public int getPixelX(){ return m_iPixelX; }
	public int getPixelY(){ return m_iPixelY; }
	public int getAddX(){ return m_iAddX; }
	public int getAddY(){ return m_iAddY; }
	public int getPixelD(){ return m_iPixelD; }
	
	public FieldBase(Context context, int width, int height)
	{
		super(context, width, height);
		
		//Prepare field info
		int iOffsetX = Config.getOffset_X();
		// Both offsets read the X value, so the margin is the same on every side.
		int iOffsetY = Config.getOffset_X(); //Same as X

		int iCountX;
		int iCountY;
		// The two counts swap with orientation, so the same pair is used in portrait and
		// landscape.
		if (width > height)
		{
			iCountX = Config.getCount_G(context);
			iCountY = Config.getCount_L(context); 
		}
		else
		{
			iCountX = Config.getCount_L(context);
			iCountY = Config.getCount_G(context);
		}

		//Total dim((width, height) - offset 
		int iWidthX = width - Config.getOffset_X()*2;
		int iWidthY = height - Config.getOffset_X()*2;
		
		m_iCountX = iCountX;
		m_iCountY = iCountY;
		m_iOffsetX = iOffsetX;
		m_iOffsetY = iOffsetY;
		
		m_iWidthX = iWidthX;
		m_iWidthY = iWidthY;		
		
		// Integer division. With widthX 470 and countX 6, the cell is 78 px and 470-468 = 2 px are
		// left over, giving add 1 on each side. A zero count throws ArithmeticException.
		m_iPixelX = m_iWidthX/m_iCountX;
		m_iPixelY = m_iWidthY/m_iCountY;
		m_iAddX = (m_iWidthX-m_iCountX*m_iPixelX)/2;
		m_iAddY = (m_iWidthY-m_iCountY*m_iPixelY)/2;
		// The smaller side, so a square figure fits the cell in both directions.
		m_iPixelD = (m_iPixelX<m_iPixelY)?m_iPixelX:m_iPixelY;
		
	}
	
	/**
	 * Paints the field.
	 * @param painter Instance of painter.
	 */ 
	@Override
	public void paint(Painter painter) {
		super.paint(painter);
	}
	
	@Override
	public void destroy()
	{
		super.destroy();
	}


	private int m_iCountX;
	private int m_iCountY;
	private int m_iOffsetX;
	private int m_iOffsetY;
	private int m_iWidthX;
	private int m_iWidthY;
	private int m_iPixelX;
	private int m_iPixelY;
	private int m_iAddX;
	private int m_iAddY;
	/**
	 * Static, so every new field overwrites the value seen by all instances.
	 */
	public static int m_iPixelD;
};
