package com.pj.vmt;

/**
 * 
 * TouchMeLabel class displays a label on the paint surface.
 * 
 */
public class TouchMeLabel extends PaintItem {

	private String mLabel;

	/**
	 * Create TouchMeLabel.
	 * 
	 * @param paintSurface
	 *            The paint surface (not used).
	 * @param label
	 *            The label text.
	 */
	public TouchMeLabel(PaintSurface paintSurface, String label) {
		// paintSurface is not stored.
		super();
		mLabel = label;
	}

	public void paint(Painter painter) {
		// Draws the label across the painter's whole rect.
		painter.drawText(mLabel, painter.rect(), Painter.CENTER_HORIZONTAL | Painter.CENTER_VERTICAL);
	}
}
