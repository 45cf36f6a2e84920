package com.bribeto.app.model.dto;

/**
 * The server's answer about one favourite: Data tells whether the title is now a favourite.
 */
public class FavorDto {
    private int Code;
    /**
     * FavorPresenter sets the icon's selected state directly from Data.
     */
    private boolean Data;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public boolean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }
}
