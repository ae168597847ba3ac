/*
 * Unpacks a zip archive read from a stream, one entry per extractNext call. A caller loops until
 * extractNext returns false and then calls close. Subclasses choose where each entry goes by
 * returning a target file from getOutputFile, or null to skip the entry. Directory entries are
 * skipped before that choice is made.
 */
package com.tordanor.gullystar.AliCamera.Downloader.zipprocessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 直接从流中解析zipStream
 */
public abstract class ZipStreamExtractor {

    private final ZipInputStream _Input;

    public ZipStreamExtractor(InputStream inputStream) {
        _Input = new ZipInputStream(inputStream);
    }

    /**
     * Returns true after handling any entry, skipped ones included, and false only at the end of
     * the archive. The target's parent folders are created first, and an existing file at the
     * target is overwritten.
     */
    public boolean extractNext() throws IOException {
        ZipEntry entry = _Input.getNextEntry();     // 获取zip包中的下一个条目
        if (entry == null) {
            return false;
        }

        if (entry.isDirectory()) {
            _Input.closeEntry();
            return true;
        }

        File targetFile = getOutputFile(entry);     // 文件流输出到的目标地址
        if (targetFile == null) {
            return true;
        }
        File targetDirectory = targetFile.getParentFile();
        if (targetDirectory != null) {
            targetDirectory.mkdirs();
        }

        OutputStream outputStream = new FileOutputStream(targetFile); // 定义输出流
        try {
            copy(_Input, outputStream);         // 将当前条目的内容写出去
        } finally {
            outputStream.close();
        }

        return true;
    }

    protected abstract File getOutputFile(ZipEntry entry);

    public void close() throws IOException {
        _Input.close();
    }

    public static long copy(InputStream source, OutputStream target) throws IOException {
        long transferCount = 0;
        byte[] buffer = new byte[0x1000];
        while (true) {
            int numBytesRead = source.read(buffer);
            if (numBytesRead == -1) {
                break;
            }
            target.write(buffer, 0, numBytesRead);
            transferCount += numBytesRead;
        }
        return transferCount;
    }
}
