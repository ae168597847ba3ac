/*
 * Holds the camera, audio recording and external storage read and write permission names as one
 * shared array.
 */
package com.tordanor.gullystar.Extras;

import android.Manifest;

public class Permissions {

    public static final String[] ali_camera_permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
