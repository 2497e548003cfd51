/*
 * Holds no state, so an instance can signal something only through its type.
 */
package com.welbetec.event;

public class LogoutEvent {
    //退出登录
}
