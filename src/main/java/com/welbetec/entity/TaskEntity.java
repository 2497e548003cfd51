/*
 * Full detail of one trial task. It holds the product data, the fields used to find the item
 * (search_type picks which ones apply), the requirement texts, the user's bound account and the
 * deadline of the current step. It is Serializable together with both nested beans, which the
 * whole object needs to go into a Bundle.
 */
package com.welbetec.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 任务详情实体
 */

public class TaskEntity implements Serializable {

    /**
     * task_id : 任务ID
     * trial_products_name : 试用商品名称
     * trial_products_img : 试用商品图片
     * trial_products_price : 下单价
     * trial_products_rebate : 返还金额
     * task_type : 任务类型
     * shop_type : 1 淘宝，2 天猫，3 京东，4 拼多多，5 阿里巴巴
     * search_type : 1 关键字，2 淘口令，3 链接，4 二维码
     * run_status : 1 申请中，2 已申请，其他 待申请
     */

    private int task_id;
    private String trial_products_name;
    private String trial_products_img;
    private String trial_products_price;
    private String trial_products_rebate;
    private int task_type;
    private int shop_type;
    /**
     * Going by the documented codes, 1 pairs with search_keyword, 2 with search_tao_pass, 3 with
     * search_link and 4 with search_qrcode.
     */
    private int search_type;
    private String search_keyword;
    private String search_sort;
    private String search_screen;
    private String ship_address;
    private String ship_price_scope;
    private String business_shop;
    private String search_main_img;
    private String search_tao_pass;
    private String search_link;
    private String search_qrcode;
    private String browse_time;
    /**
     * Any value other than 1 or 2 means not yet applied, including 0, the int default when nothing
     * sets it.
     */
    private int run_status;
    //申请前需上传的截图
    private List<IntoRequirementScreenshotBean> into_requirement_screenshot;
    private String require_browse;
    private String order_required;
    private String evaluate;
    private String goods_images;
    /**
     * Detail images come as a list, unlike goods_images, which is a single string.
     */
    private List<String> trial_products_detail_img;
    //当前用户在该平台的下单账号
    private UserNumberBean user_number;
    private int month_number;
    private int week_number;
    //当前步骤的截止时间，秒
    private long apply_overtime;
    private String apply_rejected_msg;
    private String write_indent;

    public int getTask_id() {
        return task_id;
    }

    public String getTrial_products_name() {
        return trial_products_name;
    }

    public String getTrial_products_img() {
        return trial_products_img;
    }

    public String getTrial_products_price() {
        return trial_products_price;
    }

    public String getTrial_products_rebate() {
        return trial_products_rebate;
    }

    public int getTask_type() {
        return task_type;
    }

    public int getShop_type() {
        return shop_type;
    }

    public int getSearch_type() {
        return search_type;
    }

    public String getSearch_keyword() {
        return search_keyword;
    }

    public String getSearch_sort() {
        return search_sort;
    }

    public String getSearch_screen() {
        return search_screen;
    }

    public String getShip_address() {
        return ship_address;
    }

    public String getShip_price_scope() {
        return ship_price_scope;
    }

    public String getBusiness_shop() {
        return business_shop;
    }

    public String getSearch_main_img() {
        return search_main_img;
    }

    public String getSearch_tao_pass() {
        return search_tao_pass;
    }

    public String getSearch_link() {
        return search_link;
    }

    public String getSearch_qrcode() {
        return search_qrcode;
    }

    public String getBrowse_time() {
        return browse_time;
    }

    public int getRun_status() {
        return run_status;
    }

    public List<IntoRequirementScreenshotBean> getInto_requirement_screenshot() {
        return into_requirement_screenshot;
    }

    public String getRequire_browse() {
        return require_browse;
    }

    public String getOrder_required() {
        return order_required;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getGoods_images() {
        return goods_images;
    }

    public List<String> getTrial_products_detail_img() {
        return trial_products_detail_img;
    }

    /**
     * A bean id of 0 means no account is bound on this platform, so check it before showing
     * account_number.
     */
    public UserNumberBean getUser_number() {
        return user_number;
    }

    public int getMonth_number() {
        return month_number;
    }

    public int getWeek_number() {
        return week_number;
    }

    /**
     * Returns seconds. Compare it with System.currentTimeMillis() / 1000, or convert it in long
     * arithmetic: the time left in ms is apply_overtime * 1000 - System.currentTimeMillis().
     */
    public long getApply_overtime() {
        return apply_overtime;
    }

    public String getApply_rejected_msg() {
        return apply_rejected_msg;
    }

    public String getWrite_indent() {
        return write_indent;
    }

    /**
     * One screenshot required before applying. img is its only mutable field, so a page can record
     * an upload on the item itself.
     */
    public static class IntoRequirementScreenshotBean implements Serializable {
        /**
         * name : 截图名称
         * value : 1 收藏，2 加购，3 关注
         * img : 已上传的截图地址
         */

        private String name;
        private int value;
        private String img;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        public String getImg() {
            return img;
        }

        /**
         * This changes the item inside the list held by the TaskEntity, because
         * getInto_requirement_screenshot returns that same list and not a copy.
         */
        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Also Serializable because it is a field of the Serializable TaskEntity; without that,
     * serializing the task would fail with NotSerializableException.
     */
    public static class UserNumberBean implements Serializable {
        /**
         * id : 账号ID，0 为未绑定
         * account_number : 账号
         */

        private int id;
        private String account_number;

        public int getId() {
            return id;
        }

        public String getAccount_number() {
            return account_number;
        }
    }
}
