package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/** Stand-in for PlayerBase: values the presenter and the covers of one group share. */
public class GroupValue {
    private final Bundle values = new Bundle();

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public String getString(String key) {
        return values.getString(key);
    }

    public void putInt(String key, int value) {
        values.putInt(key, value);
    }

    public int getInt(String key) {
        return values.getInt(key);
    }

    public void putBoolean(String key, boolean value) {
        values.putBoolean(key, value);
    }
}
