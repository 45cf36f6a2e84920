/*
 * Wraps a single int index, set once at construction and read through getIndex.
 */
package com.bribeto.app.adapter;

public class HomeAdEntity {

    private int index;

    public int getIndex() {
        return index;
    }

    public HomeAdEntity(int index) {
        this.index = index;
    }
}
