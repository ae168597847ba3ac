package com.tordanor.gullystar.AliCamera.Util;

import android.content.Context;

import com.aliyun.common.utils.StorageUtils;

import java.io.File;

/**
 * Folders of the short-video screens: recorded and composed videos, and cached sounds.
 */
public class StorageConst {

    public static class SDCardConstants {

        /** The videos folder, created if needed, with a trailing separator. */
        public static String getDir(Context context) {
            return folder(StorageUtils.getFilesDirectory(context), "video");
        }

        /** The sound cache folder, created if needed. */
        public static String getCacheDir(Context context) {
            String dir = folder(StorageUtils.getCacheDirectory(context), "music");
            return dir.substring(0, dir.length() - 1);
        }

        private static String folder(File parent, String name) {
            File dir = new File(parent, name);
            dir.mkdirs();
            return dir.getAbsolutePath() + File.separator;
        }
    }
}
