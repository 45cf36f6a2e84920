package com.bribeto.app.adapter;

/**
 * Page2's ad row: the detail ad row of DetailAdSectionViewBinder.
 */
public class Page2AdSectionViewBinder extends DetailAdSectionViewBinder {
}
