package com.lanrelor.orion.sdk.core.adapter.media;

import com.lanrelor.sdk.core.utils.LogHelper;

/**
 * Creates the media SDK adapter of an ad media id. It is loaded by reflection, as the Msa adapter
 * is, since a build may hold no media SDK.
 */
public final class MediaFactory {

    /**
     * @return null when the media id has no adapter or its class is absent
     */
    public static IMedia create(int mediaId) {
        // 1: 穿山甲 (byte dance), the one media the SDK reports to
        String className = mediaId == 1 ? "com.lanrelor.orion.sdk.core.adapter.media.ByteDanceMedia" : null;
        if (className == null) {
            LogHelper.error(String.format("[no media adapter for mediaId : %d]", mediaId));
            return null;
        }
        try {
            return (IMedia) Class.forName(className).newInstance();
        } catch (Exception e) {
            LogHelper.error(String.format("[load media %s fail, no media report]", className));
            return null;
        }
    }
}
