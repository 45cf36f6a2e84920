package com.bribeto.app.model;

/**
 * Marker item for the footer row at the end of a list.
 */
public class FooterView {
}
