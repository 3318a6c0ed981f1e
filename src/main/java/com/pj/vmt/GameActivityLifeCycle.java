package com.pj.vmt;

/**
 * The BaseActivity layer of the game screen; it adds nothing to it.
 * 
 * @see GameActivityUI
 */
public class GameActivityLifeCycle extends BaseActivity
{
}
