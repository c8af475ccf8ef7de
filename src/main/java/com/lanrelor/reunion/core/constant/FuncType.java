package com.lanrelor.reunion.core.constant;

/**
 * Function codes passed to callFunction; AppStoreHelper sends OPEN_REVIEW_IN_APP_STORE this way.
 * Append new entries at the end so the ordinal() values of existing entries stay unchanged.
 */
public enum FuncType {
    /**
     * 让悬浮窗可见
     */
    FLOAT_VIEW,

    /**
     * 让悬浮窗不可见
     */
    FLOAT_HIDE,

    /**
     * 打开个人中心
     */
    OPEN_PERSONAL_CENTER,

    /**
     * function 删除账号
     */
    DEL_ACCOUNT,

    /**
     * 显示防沉迷提示
     */
    SHOW_CHILD_ADDICT_NOTICE,

    /**
     * 关闭实名认证
     */
    CANCEL_VERIFY_ID_CHECK,

    /**
     * 显示登录页面的随机游客登录
     */
    OPEN_RANDOM_LOGIN,

    /**
     * 账号注册
     */
    REGISTER_ACCOUNT,

    /**
     * 交换账号
     */
    EXCHANGE_ACCOUNT,

    /**
     * 关注微博公众号
     */
    FOLLOW_WB_ACCOUNT,

    /**
     * 加入QQ群
     */
    JOIN_QQ_GROUP,

    /**
     * 检查是否达TapTap充值次数上限
     */
    CHECK_TAP_PAY_LIMIT,

    /**
     * init attachBaseContext
     */
    INIT_ATTACH_BASE_CONTEXT,

    /**
     * 跳转到个人成就页面
     */
    SHOW_ACHIEVEMENT_PAGE,

    /**
     * 达成服务器成就条目
     */
    REACH_ACHIEVE,

    /**
     * 区间达成增加服务器成就条目
     */
    GROW_STEPS,

    /**
     * 区间达成修改服务器成就条目
     */
    MAKE_STEPS,

    /**
     * 修改成就达成后的 toast 提示
     */
    SET_ACHIEVE_TOAST,

    /**
     * 获取所有本地全局成就数据
     */
    GET_LOCAL_ALL_ACHIEVEMENTS,

    /**
     * 获取用户（服务器）本地成就达成数据
     */
    GET_LOCAL_USER_ACHIEVEMENTS,

    /**
     * 绑定TapTap账号
     */
    BIND_TAP_APP_ACCOUNT,

    /**
     * 获取 TapTap 账号绑定状态
     */
    GET_BIND_TAP_ACCOUNT_STATUS,

    /**
     * 获取是否安装了 TapTap 客户端
     */
    GET_IS_TAP_CLIENT_INSTALLED,

    /**
     * 更新 TapTap 游戏
     */
    TAP_UPDATE_GAME,

    /**
     * 设置 AppConfig - 横竖屏显示
     */
    SET_APP_SCREEN_ORIENTATION,

    /**
     * 设置 AppConfig - 自定义配置
     */
    SET_APP_CONFIG_CUSTOM,

    /**
     * 打开商店内评分弹窗
     */
    OPEN_REVIEW_IN_APP_STORE,

    /**
     * 检查当前支持的支付类型
     */
    CHECK_IF_SUPPORT_PAY_TYPE,

    /**
     *  设置 AppConfig - 登陆页定制化修改
     */
    SET_APP_CONFIG_LOGIN_CUSTOM

}
