package com.soldaza.wwevideos.modal;

/**
 * One child of the database's players node. The no-argument constructor lets the database fill it.
 */
public class Players {

    private String name, imgUrl;

    public Players() {
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
