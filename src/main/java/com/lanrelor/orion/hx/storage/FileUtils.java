/*
 * Reads and writes whole files in the app's internal storage through the Context file API. Both
 * methods open the stream, do the transfer and close the stream in finally. IOExceptions are
 * logged and swallowed rather than thrown to the caller.
 */
package com.lanrelor.orion.hx.storage;

import android.content.Context;

import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StreamHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    
    public static void writeFile(String filename, byte[] byteArray, Context context, int...mode) {
        FileOutputStream outputStream = null;
        try {
            // MODE_PRIVATE is the default; when mode values are passed, only the first one is
            // used.
            int m = Context.MODE_PRIVATE;
            if (null != mode && mode.length > 0) {
                m = mode[0];
            }
            outputStream = context.openFileOutput(filename, m);
            outputStream.write(byteArray);
            outputStream.flush();
        } catch (IOException e) {
            // The caller is not told about a failed write, because the exception is only logged.
            LogHelper.printStackTrace(e);
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] readFile(String filename,
            Context context) {
        FileInputStream inputStream = null;
        byte[] byteArray = null;
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so readFile
            // returns null in that case.
            inputStream = context.openFileInput(filename);
            byteArray = StreamHelper.readBytes(inputStream, true);
        } catch (IOException e) {
            LogHelper.printStackTrace(e);
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is null if opening or reading failed.
        return byteArray;
    }
}
