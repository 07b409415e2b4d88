/*
 * Sorts file extensions into Word, Excel, PowerPoint and archive groups by comparing them
 * case-insensitively with public suffix arrays, measures and formats file sizes, and deletes files
 * or whole directory trees. The isXxxFile checks expect a bare extension such as "DOCX", without
 * the dot. The suffix arrays are public and mutable, so changing them changes every later check.
 */
package com.ixtero.virtuegarden_android.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

public class FileUtils {

    //World文档格式数组
    public static String[] WorldFileSuffix = {"wps", "wpt", "doc", "dot", "docx", "dotx", "pages", "txt"};
    //Excel文档格式数组
    public static String[] ExcelFileSuffix = {"et", "ett", "xls", "xlt", "xlsx", "xlsm", "numbers"};
    //Ppt文档格式数组
    public static String[] PptFileSuffix = {"dps", "dpt", "ppt", "pot", "pps", "pptx", "pptm", "potx", "potm", "ppsx", "ppsm", "key"};
    //压缩包格式数组
    public static String[] ArchiveFileSuffix = {"zip", "rar", "jar", "tar"};

    /**
     * World文档判断
     *
     * @param type
     * @return
     */
    public static boolean isWordFile(String type) {
        // Linear scan; a null type matches nothing and returns false.
        for (String s : WorldFileSuffix) {
            if (s.equalsIgnoreCase(type))
                return true;
        }
        return false;
    }

    /**
     * Excel文档判断
     *
     * @param type
     * @return
     */
    public static boolean isExcelFile(String type) {
        for (String s : ExcelFileSuffix) {
            if (s.equalsIgnoreCase(type))
                return true;
        }
        return false;
    }

    /**
     * 压缩包判断
     *
     * @param type
     * @return
     */
    public static boolean isArchiveFile(String type) {
        for (String s : ArchiveFileSuffix) {
            if (s.equalsIgnoreCase(type))
                return true;
        }
        return false;
    }

    /**
     * Ppt文档判断
     *
     * @param type
     * @return
     */
    public static boolean isPptFile(String type) {
        for (String s : PptFileSuffix) {
            if (s.equalsIgnoreCase(type))
                return true;
        }
        return false;
    }

    /**
     * 获取文件大小
     *
     * @param f
     * @return
     */
    public static long getFileSize(File f) {
        // Returns 0 when the file is missing or when any exception occurs while reading, since the
        // catch swallows it.
        long size = 0;
        try {
            if (f.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(f);
                try {
                    // available() gives the byte count the stream reports as readable without
                    // blocking.
                    size = fis.available();
                } finally {
                    fis.close();
                }
            } else {
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {

        }

        return size;
    }

    /**
     * 单位转换
     *
     * @param fileS
     * @return
     */
    public static String getFileSize(long fileS) {
        String fileSizeString;
        // Values are truncated, not rounded: 1536 bytes gives "1KB".
        if (fileS < 1024) {
            fileSizeString = String.valueOf(fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = String.valueOf(fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            // 以百分之一MB为单位
            long hundredths = fileS / 1024 * 100 / 1024;
            fileSizeString = String.valueOf(hundredths / 100) + "." + (hundredths % 100 < 10 ? "0" : "") + String.valueOf(hundredths % 100) + "MB";
        } else {
            // 以百分之一GB为单位
            long hundredths = fileS / 1048576 * 100 / 1024;
            fileSizeString = String.valueOf(hundredths / 100) + "." + (hundredths % 100 < 10 ? "0" : "") + String.valueOf(hundredths % 100) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 删除文件、文件夹
     *
     * @param file
     */
    public static void deleteFile(File file) {

        if (null == file) {
            return;
        }
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                // Children are deleted depth-first, because File.delete cannot remove a directory
                // that still has entries; listFiles returns null if the directory cannot be read.
                File files[] = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteFile(f);
                    }
                }
            }
            // Runs for both files and directories, after any children are gone.
            file.delete();
        } else {
            System.out.println("该file路径不存在！！");
        }
    }
}
