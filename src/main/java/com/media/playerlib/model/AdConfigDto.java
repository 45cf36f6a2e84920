/*
 * Holds the parsed ad configuration; each snake_case field name matches its JSON key, and the
 * shown members are getters only, so values come only from parsing.
 */
package com.media.playerlib.model;

/** The ad configuration: the picture and link of the user-centre ad. */
public class AdConfigDto {
    public static class DataBean {
        private AdUserCenterBean ad_user_center;

        public AdUserCenterBean getAd_user_center() {
            return ad_user_center;
        }

        public static class AdUserCenterBean {
            private String img;
            private String link;

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
