package com.bribeto.app.adapter;

/**
 * Marker item type that places the web-search row in a list.
 */
public class BDPlaySection {
}
