/*
 * Models a response envelope with a numeric code, a message and a data payload that groups video
 * entries into five separate lists. The getters and setters read and write the fields directly,
 * with no checks or conversion. The nested DataBean reuses the entry type from VideoListDto, so
 * entries from either DTO can be handled by the same code.
 */
package com.bribeto.app.model.dto;

import java.util.List;

// 数据传输对象

public class HomeLevelDto {

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    private int Code;
    private DataBean Data;
    private String Msg;

    /**
     * Holds five independent lists, le1 through le5, each of VideoListDto.DataBean; none is
     * initialized, so an unset list reads as null rather than empty.
     */
    public static class DataBean {
        private List<VideoListDto.DataBean> le1;
        private List<VideoListDto.DataBean> le2;
        private List<VideoListDto.DataBean> le3;
        private List<VideoListDto.DataBean> le4;
        private List<VideoListDto.DataBean> le5;

        public List<VideoListDto.DataBean> getLe1() {
            return le1;
        }

        public void setLe1(List<VideoListDto.DataBean> le1) {
            this.le1 = le1;
        }

        public List<VideoListDto.DataBean> getLe2() {
            return le2;
        }

        public void setLe2(List<VideoListDto.DataBean> le2) {
            this.le2 = le2;
        }

        public List<VideoListDto.DataBean> getLe3() {
            return le3;
        }

        public void setLe3(List<VideoListDto.DataBean> le3) {
            this.le3 = le3;
        }

        public List<VideoListDto.DataBean> getLe4() {
            return le4;
        }

        public void setLe4(List<VideoListDto.DataBean> le4) {
            this.le4 = le4;
        }

        public List<VideoListDto.DataBean> getLe5() {
            return le5;
        }

        public void setLe5(List<VideoListDto.DataBean> le5) {
            this.le5 = le5;
        }
    }
}
