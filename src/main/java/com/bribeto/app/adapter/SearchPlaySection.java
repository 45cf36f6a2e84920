package com.bribeto.app.adapter;

/**
 * Marker item type that places the search header row in a list.
 */
public class SearchPlaySection {
}
