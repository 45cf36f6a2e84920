/*
 * Holds an icon index and click listener as public, changeable fields, plus a chosen flag that
 * starts false and changes only through setChosed.
 */
package com.bribeto.app.adapter.icon;

import com.bribeto.app.adapter.icon.IconSectionViewBinder.OnItemClickListener;

public class IconSection {
    public OnItemClickListener clickListener;
    public int iconIndex;
    private boolean chosed;

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }

    public IconSection(int iconIndex,OnItemClickListener clickListener) {
        this.iconIndex = iconIndex;
        this.clickListener = clickListener;
    }
}
