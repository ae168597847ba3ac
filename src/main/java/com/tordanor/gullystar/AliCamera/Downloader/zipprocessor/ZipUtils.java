/*
 * Packs a file or a whole folder tree into a zip file at a given path. zip picks a base folder,
 * and zipFile walks the tree recursively, naming every entry by its path relative to that base.
 * Folder entries end in a slash.
 */
package com.tordanor.gullystar.AliCamera.Downloader.zipprocessor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final String CHINESE_CHARSET = "GBK";
    /**
     * @param srcZipPath 被压缩的文件路径
     * @param desZipPath 被指定文件的压缩后文件路径
     * @throws Exception
     */
    public static void zip(String srcZipPath, String desZipPath) throws Exception {
        OutputStream os = new FileOutputStream(desZipPath);
        BufferedOutputStream bs = new BufferedOutputStream(os);
        ZipOutputStream zos = new ZipOutputStream(bs);
        String basePath = null;
        zos.setComment(CHINESE_CHARSET);

        File file  = new File(srcZipPath);
        // A folder is packed by its contents, so its own name never appears in the archive. A
        // single file is named relative to its parent. For /a/b as a folder, /a/b/c.txt becomes
        // entry c.txt, and for /a/b/c.txt on its own the entry is also c.txt.
        if(file.isDirectory()){
            //压缩文件夹
            basePath = file.getPath();
        }else{
            //压缩单个文件
            basePath = file.getParent();
        }
        try {
            zipFile(file, basePath, zos);
            //关闭输出流
            zos.closeEntry();
        } finally {
            // The streams are closed from outer to inner in the finally block, so the output file
            // is released even if packing throws.
            zos.close();
            bs.close();
            os.close();
        }
    }

    private static final int CACHE_SIZE = 1024;

    /**
     * @param file 被压缩的文件对象
     * @param parentPath 被压缩文件的相对路径
     * @param zos 压缩文件
     * @throws Exception
     */
    private static void zipFile(File file, String parentPath, ZipOutputStream zos) throws Exception{
        File[] files = null;

       if(file.isDirectory()){
           files = file.listFiles();
       }else{
           files = new File[1];
           files[0] = file;
       }


        byte[] cache = new byte[CACHE_SIZE];
        for (File childFile : files) {

            if(childFile.isDirectory()){
                // Cutting the base length plus one drops the base and its separator. The same base
                // is passed down on recursion, so nested entries keep their full relative path,
                // for example d/ and then d/e.txt.
                String subPath = childFile.getPath().substring(parentPath.length()+1) + "/";
                ZipEntry entry = new ZipEntry(subPath);
                zos.putNextEntry(entry);
                zipFile(childFile, parentPath, zos);

            }else{
                String subPath = childFile.getPath().substring(parentPath.length() + 1);
                InputStream is = new FileInputStream(childFile);
                BufferedInputStream bis = new BufferedInputStream(is);
                try {
                    ZipEntry entry = new ZipEntry(subPath);
                    zos.putNextEntry(entry);

                    int nRead = 0;
                    while((nRead = bis.read(cache, 0, CACHE_SIZE)) != -1){
                        zos.write(cache, 0, nRead);
                    }
                } finally {
                    bis.close();
                    is.close();
                }
            }
        }
    }
}
