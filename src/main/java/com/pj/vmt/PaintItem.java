package com.pj.vmt;

/**
 * Something that a WindowBase paints over its content.
 */
public abstract class PaintItem {

	public abstract void paint(Painter painter);
}
