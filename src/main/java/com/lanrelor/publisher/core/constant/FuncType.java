/*
 * Enumerates functions callers may invoke by type; it holds one, setting screen orientation.
 */
package com.lanrelor.publisher.core.constant;

public enum FuncType {

    SET_APP_SCREEN_ORIENTATION // 设置应用屏幕方向

}
