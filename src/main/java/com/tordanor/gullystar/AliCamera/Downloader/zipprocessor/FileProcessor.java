/*
 * Declares one step that takes a file and returns a resulting file.
 */
package com.tordanor.gullystar.AliCamera.Downloader.zipprocessor;

import java.io.File;

public interface FileProcessor {
    File process(File file);
}
