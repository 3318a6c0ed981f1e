/*
 * Holds the set item shown in a cell and forwards painting to it. Nothing is drawn while no set
 * item is held.
 */
package com.pj.vmt;

public class CellItem {
    private SetItemBase mSetItem;

    public void setSetItem(SetItemBase item) {
        mSetItem = item;
    }

    public SetItemBase getSetItem() {
        return mSetItem;
    }

    public void paint(Painter painter, int width, int height) {
        if (mSetItem != null) mSetItem.paint(painter, width, height);
    }
}
