package com.tordanor.gullystar.AliCamera.Downloader.zipprocessor;

/**
 * 文件解压处理器
 */
public abstract class ZipFileExtractor {

}
