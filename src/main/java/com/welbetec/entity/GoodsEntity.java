/*
 * One trial-product list item. It is Serializable, so it can travel in a Bundle, and it exposes
 * its fields read-only.
 */
package com.welbetec.entity;

import java.io.Serializable;

/**
 * 试用商品列表实体
 */

public class GoodsEntity implements Serializable {

    /**
     * task_id : 任务ID
     * trial_products_img : 试用商品图片
     * trial_products_name : 试用商品名称
     * pass_type : 免审类型
     * shop_type : 店铺类型
     * trial_products_price : 下单价
     * trial_products_rebate : 返还金额
     * trial_products_num : 限量份数
     * applied_num : 已申请人数
     */

    private int task_id;
    private String trial_products_img;
    private String trial_products_name;
    private int pass_type;
    private int shop_type;
    /**
     * The price and the rebate arrive as text, so parse them before any arithmetic.
     */
    private String trial_products_price;
    private String trial_products_rebate;
    /**
     * Both counts are int, so a fill ratio such as 12 / 50 comes out as 0 in integer division;
     * cast before dividing. The places still open would be 50 - 12 = 38.
     */
    private int trial_products_num;
    private int applied_num;

    public int getTask_id() {
        return task_id;
    }

    public String getTrial_products_img() {
        return trial_products_img;
    }

    public String getTrial_products_name() {
        return trial_products_name;
    }

    public int getPass_type() {
        return pass_type;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getTrial_products_price() {
        return trial_products_price;
    }

    public String getTrial_products_rebate() {
        return trial_products_rebate;
    }

    public int getTrial_products_num() {
        return trial_products_num;
    }

    public int getApplied_num() {
        return applied_num;
    }
}
