/*
 * Holds a square's fixed number and click listener, plus finished and selected flags that start
 * false.
 */
package com.bribeto.app.adapter.cache;

public class Square {
    public final int number;
    public SquareClickListener clickListener;
    public boolean finished;
    public boolean isSelected;
    public Square(int number,SquareClickListener clickListener) {
        this.number = number;
        this.clickListener = clickListener;
    }
}
