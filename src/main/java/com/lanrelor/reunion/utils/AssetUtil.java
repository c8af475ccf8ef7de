/*
 * Reads text files bundled in the app's assets.
 */
package com.lanrelor.reunion.utils;

import android.content.Context;

import com.lanrelor.sdk.core.utils.StreamHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AssetUtil {

    /**
     * Reads a whole asset file as UTF-8 text.
     */
    public static String readAsset(Context context, String fileName) throws IOException {
        // AssetManager.open throws IOException for a missing file, and that exception passes on to
        // the caller.
        return new String(StreamHelper.readBytes(context.getAssets().open(fileName), true), StandardCharsets.UTF_8);
    }
}
