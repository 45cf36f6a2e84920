/*
 * Gson fills the fields by name, so Code, Data and Msg match the reply's keys; each ClassBean is
 * one sub-type.
 */
package com.bribeto.app.model.vo;

import java.util.List;

/**
 * The server's answer listing the sub-types of a type.
 */
public class VideoTypeVo {
    private int Code;
    private List<ClassBean> Data;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public List<ClassBean> getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * One sub-type: its id and its display name.
     */
    public static class ClassBean {
        private int type_id;
        private String type_name;

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
