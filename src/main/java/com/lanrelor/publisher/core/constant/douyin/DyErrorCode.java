/*
 * Integer result codes for this package's app integration: 0 is success, and every failure except
 * the app-missing-or-too-old case is negative.
 */
package com.lanrelor.publisher.core.constant.douyin;

public interface DyErrorCode {
    int SUCCESS = 0;                //成功
    int NO_INSTALL_OR_LOW_VER = 1;  // 未安装抖音App或者版本太低不支持
    int CANCEL = -2;              //用户取消
    int ERROR_REQUEST = -3;        // 参数错误
    int NO_PERMISSION = -4;        // 第三方应用未授权
    int FILE_PARSE_ERROR = -5;     // 解析本地链接失败
    int UNKNOWN_ERROR = -1;
}
