/*
 * One carousel item: the image to show and the address to open when it is tapped.
 */
package com.welbetec.entity;

/**
 * 首页轮播图实体
 */

public class BannerEntity {

    /**
     * image_url : 图片地址
     * redirect_to : 跳转地址
     */

    private String image_url;
    private String redirect_to;

    public String getImage_url() {
        return image_url;
    }

    public String getRedirect_to() {
        return redirect_to;
    }
}
