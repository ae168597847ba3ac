/*
 * Copies the camera's bundled asset trees onto storage and lists their folders for the pickers.
 * copyAll writes the filter and animation trees under the cache directory and only then sets the
 * shared static root. getColorFilterList and getAnimationFilterList therefore see folders only
 * after copyAll has run; before that, each list holds just its null first row. copyAsset walks an
 * asset path recursively and copies each leaf file byte for byte, and copyRace uses the same walk
 * for the tail folder under the external files directory.
 */
package com.tordanor.gullystar.AliCamera.Util;

import android.content.Context;
import android.content.res.AssetManager;

import com.aliyun.common.utils.StorageUtils;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera's bundled resources: the colour filter and animation effect folders (each with
 * config.json, configEn.json and icon.png) are copied out of the assets into
 * cache/AliyunDemo, and listed from there with the "none" row (null) first.
 */
public class RecordCommon {
    private static final String FILTER = "filter";
    private static final String ANIMATION = "animation_effects";
    /**
     * Null until copyAll finishes; list treats a null root as having no folders.
     */
    private static File root;

    public static void copyAll(Context context) {
        File dir = new File(StorageUtils.getCacheDirectory(context), "AliyunDemo");
        copyAsset(context.getAssets(), FILTER, new File(dir, FILTER));
        copyAsset(context.getAssets(), ANIMATION, new File(dir, ANIMATION));
        root = dir;
    }

    /** Copies the tail logo that the camera lays over its recordings. */
    public static void copyRace(Context context) {
        copyAsset(context.getAssets(), "tail", new File(context.getExternalFilesDir(""), context.getString(R.string.app_name) + "/tail"));
    }

    public static List<String> getColorFilterList() {
        return list(FILTER);
    }

    public static List<String> getAnimationFilterList() {
        return list(ANIMATION);
    }

    private static List<String> list(String name) {
        List<String> paths = new ArrayList<>();
        // Index 0 is always this null, so folder i of the sorted listing ends up at index i + 1.
        paths.add(null);
        // File.list returns null when the folder is missing or can't be read, and that case leaves
        // only the null row.
        String[] folders = root == null ? null : new File(root, name).list();
        if (folders != null) {
            // File.list has no defined order, so sorting by name keeps the indexes stable between
            // calls: folders b and a list as [null, …/a, …/b].
            Arrays.sort(folders);
            for (String folder : folders) {
                paths.add(new File(new File(root, name), folder).getPath());
            }
        }
        return paths;
    }

    private static void copyAsset(AssetManager assets, String path, File target) {
        try {
            // AssetManager.list returns a folder's entries and an empty array for a file, so a
            // non-empty result means recurse and anything else means copy bytes.
            String[] children = assets.list(path);
            if (children != null && children.length > 0) {
                for (String child : children) {
                    copyAsset(assets, path + "/" + child, new File(target, child));
                }
                return;
            }
            // FileOutputStream does not create missing folders, so the parent chain is made first.
            target.getParentFile().mkdirs();
            // try-with-resources closes both streams even when a read or write throws.
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // The failure is logged and swallowed for this path only, so the caller's loop goes on
            // with the sibling entries.
            Commn.commonLog("copyAsset:" + path + ":" + e);
        }
    }
}
