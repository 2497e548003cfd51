/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.welbetec.event;

public class LoginEvent {
    //登录成功
}
