/*
 * Holds one game state as an int, starting at STATE_BEGIN; setState accepts any value, not only
 * the four constants.
 */
package com.pj.vmt;

public class State {
	
	public static final int STATE_BEGIN  = 0;
	public static final int STATE_NEXT   = 1;
	public static final int STATE_LOSE   = 2;
	public static final int STATE_WIN    = 3;
	
	private int m_eState;
	
	
	public State() {
		m_eState = STATE_BEGIN;
	}
	
	public void setState(int a_eState) {
		m_eState = a_eState;
	}
	
	public int getState() {
		return m_eState;
	}
	
}
