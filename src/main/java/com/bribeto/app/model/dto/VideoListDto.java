package com.bribeto.app.model.dto;

import com.bribeto.app.model.vo.CommonVideoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer listing titles; each DataBean is one title row as the server keeps it.
 */
public class VideoListDto {
    /**
     * The field names are the JSON keys Gson maps by, so they must stay as they are.
     */
    private int Code;
    private List<DataBean> Data;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * The rows as the app's video items; empty when Data is missing.
     */
    public ArrayList<CommonVideoVo> toVideoVos() {
        // Each call builds a new list, so callers may change it freely. Missing Data gives an
        // empty list, never null.
        ArrayList<CommonVideoVo> vos = new ArrayList<>();
        if (Data != null) {
            for (DataBean bean : Data) {
                // Each row is copied into a CommonVideoVo. Its play urls are parsed later, on
                // demand.
                vos.add(new CommonVideoVo(bean));
            }
        }
        return vos;
    }

    /**
     * vod_play_from names the sources ("a$$$b"); vod_play_url holds their episodes in the same
     * order ("第1集$url#第2集$url$$$第1集$url").
     */
    public static class DataBean {
        /**
         * CommonVideoVo turns this id into a String, e.g. 42 becomes "42".
         */
        private int vod_id;
        private int type_id;
        private String vod_name;
        private String vod_pic;
        private String vod_year;
        private String vod_area;
        private String vod_actor;
        private String vod_class;
        private String vod_content;
        /**
         * Source i pairs with group i of vod_play_url. For example "a$$$b" with "1$u1#2$u2$$$1$v1"
         * gives a two episodes and b one.
         */
        private String vod_play_from;
        private String vod_play_url;

        public int getVod_id() {
            return vod_id;
        }

        public int getType_id() {
            return type_id;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic() {
            return vod_pic;
        }

        public String getVod_year() {
            return vod_year;
        }

        public String getVod_area() {
            return vod_area;
        }

        public String getVod_actor() {
            return vod_actor;
        }

        public String getVod_class() {
            return vod_class;
        }

        public String getVod_content() {
            return vod_content;
        }

        public String getVod_play_from() {
            return vod_play_from;
        }

        public String getVod_play_url() {
            return vod_play_url;
        }
    }
}
