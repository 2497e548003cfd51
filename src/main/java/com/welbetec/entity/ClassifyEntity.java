/*
 * A task category with an id and a name. Unlike most entities here it has setters and is
 * Serializable, so it can be built locally and passed in a Bundle.
 */
package com.welbetec.entity;

import java.io.Serializable;

/**
 * 任务分类实体
 */

public class ClassifyEntity implements Serializable {

    /**
     * id : 分类ID
     * cat_name : 分类名称
     */

    private int id;
    private String cat_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
