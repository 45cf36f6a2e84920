/*
 * Has no fields or methods; an instance carries nothing but its type.
 */
package com.bribeto.app.adapter.setting;

public class TextSection {
}
