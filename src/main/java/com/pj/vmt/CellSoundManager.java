/*
 * Field touch listener: on a finger-down over a marked cell that has an item, it sends that item's
 * sound id to the sound service.
 */
package com.pj.vmt;

import android.content.Context;
import android.view.MotionEvent;

public class CellSoundManager implements Field.OnTouchCellListener {

	public CellSoundManager(Context context) {}
	public void destroy() {}

	@Override
	public void onTouchCell(int action, Cell cell) {
		if (action == MotionEvent.ACTION_DOWN && cell.isSet()) {
			CellItem cellItem = cell.getCellItem();
			if (cellItem != null) {
				// Only the cell item is null-checked, so a cell item that reaches here is expected
				// to hold a set item.
				int soundId = cellItem.getSetItem().getSoundId();
				GlobalContent.getInstance().getSoundService().sendPlay(soundId);
			}
		}
	}
}
