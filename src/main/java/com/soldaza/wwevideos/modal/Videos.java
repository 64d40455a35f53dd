package com.soldaza.wwevideos.modal;

/**
 * One child of the database's videos node. The no-argument constructor lets the database fill it.
 */
public class Videos {

    private String title, player, tags, video_id, ad_date;

    public Videos() {
    }

    public String getTitle() {
        return title;
    }

    public String getPlayer() {
        return player;
    }

    public String getTags() {
        return tags;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getAd_date() {
        return ad_date;
    }
}
