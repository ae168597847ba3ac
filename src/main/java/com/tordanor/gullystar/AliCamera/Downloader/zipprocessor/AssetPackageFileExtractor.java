package com.tordanor.gullystar.AliCamera.Downloader.zipprocessor;

/**
 * 解压文件处理器
 *
 */
public final class AssetPackageFileExtractor extends ZipFileExtractor {
}
