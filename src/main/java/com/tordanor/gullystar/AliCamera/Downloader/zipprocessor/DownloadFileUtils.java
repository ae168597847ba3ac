/*
 * Works out where downloaded files and unpacked asset packages live on app storage. Each asset
 * package gets its own folder named from its id and version, and a package counts as present when
 * that folder exists.
 */
package com.tordanor.gullystar.AliCamera.Downloader.zipprocessor;

import android.content.Context;
import android.os.Environment;

import com.aliyun.common.utils.StorageUtils;

import java.io.File;

public final class DownloadFileUtils {

    /**
     * Returns null when the app's external downloads folder is unavailable, for example when
     * shared storage is not mounted.
     */
    public static String initDownloadPath(Context context) {
        File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir == null)
            return null;
        return downloadDir.getAbsolutePath();
    }

    /***
     * 获取资源包的地址
     */
    public static File getAssetPackageDir(Context context, String assetId, long version) {
        return new File(StorageUtils.getFilesDirectory(context), assetId + "-" + version);
    }

    /***
     * 缓存目录是否存在资源包
     */
    public static boolean isPasterExist(Context context, String assetId, long version) {
        File dir = getAssetPackageDir(context, assetId, version);
        return dir.exists() && dir.isDirectory();
    }
}
