/*
 * Holds constants for the server base address, the image base address, the agreement and privacy
 * pages, and the storage permission names that permission requests use.
 */
package com.welbetec.app;

public class EnvironmentConfig {

    // 接口
    public final static String BASE_URL = "http://app-host.example/";

    //图片地址
    public static final String Base_Image_Url = "http://app-host.example/";

    /**
     * Built by appending a path to BASE_URL, so both pages change when it does.
     */
    public static final String USER_PROTOCOL = BASE_URL+"agreement";
    public static final String USER_PRIVACY =  BASE_URL+"privacy";

    //存储读写权限
    public static final String[] PERMS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
