/*
 * Groups the constants shared by the ad code: the reward ad id key, ad type names, integer channel
 * codes, a media id, and the AdEvent enum. AdEvent's tags name each step of an ad's life, from
 * loading through to reward.
 */
package com.lanrelor.reunion.core.constant;

public class AdConstant {

    public final static String KEY_REWARD_AD_IDS     = "rewardAdIds";

    //广告类型
    public class AdType {
        public static final String AWARD = "AWARD";
        public static final String BANNER = "BANNER";
    }

    //广告对接渠道
    public class AdChannel {
        //公用渠道
        public static final int CHANNEL = 10001;

        //穿山甲广告渠道
        public static final int PANGOLIN = 40001;

        //gro more广告渠道
        public static final int GRO_MORE = 40002;

        //有量汇广告渠道
        public static final int Y_L_HUI = 40003;

        //快手广告渠道
        public static final int KUAI_SHOU = 40004;

        //百度广告
        public static final int BAI_DU = 40005;

        //unity广告渠道
        public static final int UNITY = 40006;
    }


    /**
     * Media ids are numbered apart from AdChannel: the network marked 穿山甲 is 1 here and 40001 as a
     * channel.
     */
    public class AdMediaId {
        public static final int BYTE_DANCE    = 1;    // 穿山甲
    }

    /**
     * Each constant carries a fixed "#"-prefixed tag, which getAdEvent returns instead of the
     * constant's name; for example AD_SHOW gives "#adShow".
     */
    public enum AdEvent {
        //游戏增加广告事件
        GAME_AD_ADDITION("#gameAdAddition"),
        //SDK加载广告
        AD_LOAD("#adLoad"),
        //加载缓存广告
        AD_LOAD_CACHE("#adLoadCache"),
        //广告加载成功
        AD_LOAD_SUCCESS("#adLoadSuccess"),
        //广告加载失败
        AD_LOAD_FAIL("#adLoadFail"),
        //广告展示
        AD_SHOW("#adShow"),
        //广告点击
        AD_CLICK("#adClick"),
        //广告关闭
        AD_CLOSE("#adClose"),
        //广告播放完成
        AD_REWARD_COMPLETE("#adRewardComplete"),
        //触发广告领取
        AD_REWARD_TRIGGER("#adRewardTrigger"),
        //领取广告奖励
        AD_REWARD_PROVIDE("#adRewardProvide"),
        //媒体回调App启动
        MEDIA_CALLBACK_APP_START("#mediaCallbackAppStart");

        private String adEvent;

        AdEvent(String adEvent) {
            this.adEvent = adEvent;
        }

        public String getAdEvent() {
            return adEvent;
        }
    }
}
