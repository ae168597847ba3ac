/*
 * Callback that receives upload progress as a percent value.
 */
package com.tordanor.gullystar.utils;

public interface UploadListener {

    void onProgressUpdate(int percent);

}
