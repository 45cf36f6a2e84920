/*
 * Pairs a row's text with its click listener; the constructor fixes both and there are no setters,
 * so changing the text needs a new instance.
 */
package com.bribeto.app.adapter.setting;

import com.bribeto.app.adapter.setting.TextItemSectionViewBinder.OnItemClickListenr;

public class TextItemSection {
    private String itemText;
    private OnItemClickListenr clickListenr;

    public String getItemText() {
        return itemText;
    }

    public OnItemClickListenr getClickListenr() {
        return clickListenr;
    }

    public TextItemSection(String itemText,OnItemClickListenr clickListenr) {
        this.itemText = itemText;
        this.clickListenr = clickListenr;
    }
}
