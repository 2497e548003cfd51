/*
 * Holds one trial application record as a serializable bean: fourteen private fields, each with a
 * getter and setter that only return or store the value, with no checks and no state shared
 * between fields. The int fields read 0 and the String fields read null until they are set, so an
 * unset id cannot be told apart from an id of 0. No serialVersionUID is declared, so Java computes
 * one from the class shape. Adding, removing or retyping a field changes that value and stops
 * previously serialized copies from loading.
 */
package com.welbetec.entity;

import java.io.Serializable;

/**
 * 用户主页的试用实体
 */

public class TrialEntity implements Serializable{

    /**
     * apply_rejected_msg : 未通过原因
     * apply_status : 申请状态
     * task_id : 试用信息
     * trial_products_id : 试用商品ID
     * trial_products_img : 试用商品图片
     * trial_products_price : 试用商品原价
     * trial_products_rebate : 试用商品返现
     */

    private String apply_rejected_msg;
    /**
     * The status is kept as a raw int, and this class gives no meaning to particular values, so
     * any int is accepted and interpreting the code is left to the caller.
     */
    private int apply_status;
    private int task_id;
    private int trial_products_id;
    private String trial_products_img;
    /**
     * Price and rebate are Strings, not numbers, so any arithmetic needs parsing first. For
     * example, "99.00" minus "20.00" becomes 79.0 after Double.parseDouble. A null value makes
     * that parse throw a NullPointerException, and a non-numeric value makes it throw a
     * NumberFormatException.
     */
    private String trial_products_price;
    private String trial_products_rebate;
    private String trial_products_name;
    private int task_type;
    private int shop_type;
    /**
     * apply_id is separate from task_id and trial_products_id. All three default to 0, so callers
     * that must detect a missing id cannot rely on these fields alone.
     */
    private int apply_id;
    private String account_number;
    private String write_indent;
    private String write_report_material;

    public String getWrite_report_material() {
        return write_report_material;
    }

    public void setWrite_report_material(String write_report_material) {
        this.write_report_material = write_report_material;
    }

    public String getWrite_indent() {
        return write_indent;
    }

    public void setWrite_indent(String write_indent) {
        this.write_indent = write_indent;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getApply_rejected_msg() {
        return apply_rejected_msg;
    }

    public void setApply_rejected_msg(String apply_rejected_msg) {
        this.apply_rejected_msg = apply_rejected_msg;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTrial_products_id() {
        return trial_products_id;
    }

    public void setTrial_products_id(int trial_products_id) {
        this.trial_products_id = trial_products_id;
    }

    public String getTrial_products_img() {
        return trial_products_img;
    }

    public void setTrial_products_img(String trial_products_img) {
        this.trial_products_img = trial_products_img;
    }

    public String getTrial_products_price() {
        return trial_products_price;
    }

    public void setTrial_products_price(String trial_products_price) {
        this.trial_products_price = trial_products_price;
    }

    public String getTrial_products_rebate() {
        return trial_products_rebate;
    }

    public void setTrial_products_rebate(String trial_products_rebate) {
        this.trial_products_rebate = trial_products_rebate;
    }

    public String getTrial_products_name() {
        return trial_products_name;
    }

    public void setTrial_products_name(String trial_products_name) {
        this.trial_products_name = trial_products_name;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }
}
