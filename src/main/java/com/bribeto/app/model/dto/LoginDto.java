package com.bribeto.app.model.dto;

/**
 * The server's answer to a sign-in; Data is the user, kept as JSON by the app (UserUtil).
 */
public class LoginDto {
    private int Code;
    private DataBean Data;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * vip is 1 for a user who bought VIP, else 0.
     */
    public static class DataBean {
        /**
         * Gson fills these fields by name, so they keep the server's snake_case keys; renaming one
         * breaks parsing.
         */
        private String user_id;
        private String user_name;
        /**
         * UserUtil.getUserToken returns this value.
         */
        private String token;
        private int coin;
        /**
         * Only exactly 1 passes UserUtil.checkAuth.
         */
        private int vip;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getToken() {
            return token;
        }

        public int getCoin() {
            return coin;
        }

        public int getVip() {
            return vip;
        }
    }
}
