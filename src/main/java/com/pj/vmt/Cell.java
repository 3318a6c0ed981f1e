/*
 * A grid cell that holds a position, a marked flag and an optional item. Only mark and clear
 * change the flag, and both constructors start with the cell unmarked and holding no item.
 */
package com.pj.vmt;

public class Cell {
	private int m_x;
	private int m_y;
	private boolean m_set;
	private CellItem m_pItem;

	public Cell() {
		this.m_x = 0;
		this.m_y = 0;
		this.m_set = false;
		this.m_pItem = null;
	}
	public Cell(int x, int y, int color) {
		this.m_x = x;
		this.m_y = y;
		this.m_set = false;
		this.m_pItem = null;
	}
	public void mark() {
		this.m_set = true;
	}
	public void clear() {
		this.m_set = false;
	}
	public boolean isSet() {
		return this.m_set;
	}
	public void setX(int x) {
		this.m_x = x;
	}
	public void setY(int y) {
		this.m_y = y;
	}
	public int getX() {
		return this.m_x;
	}
	public int getY() {
		return this.m_y;
	}


	public void setCellItem(CellItem item) {
		this.m_pItem = item;
	}
	public CellItem getCellItem() {
		return this.m_pItem;
	}
}
