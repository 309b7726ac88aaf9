/*
 * Deletes file trees, creates directories and checks paths. Each operation takes a File or a path
 * string, and the String overloads wrap the path in a File. The delete, create and
 * parent-directory methods turn any Throwable into false.
 */
package com.meta.android.bobtail.util;

import java.io.File;

/**
 * 文件系统工具
 */
public final class FileUtil2 {

    /**
     * 删除文件夹及其所有文件
     *
     * @param file 文件
     * @return 是否成功
     */
    public static boolean deleteRecursively(File file) {
        // Works depth-first: children go before their directory. The first failing child stops the
        // walk and returns false, leaving later siblings in place.
        try {
            if (!file.exists()) {
                return true;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error, and that case returns true without
                // deleting the directory itself.
                if (files == null) {
                    return true;
                } else {
                    for (File f : files) {
                        if (!deleteRecursively(f)) {
                            return false;
                        }
                    }
                }
            }
            // Reached for plain files and for directories whose children were all removed. A
            // missing file already counted as success above.
            return file.delete();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 删除文件夹及其所有文件
     *
     * @param path 文件路径
     * @return 是否成功
     */
    public static boolean deleteRecursively(String path) {
        return deleteRecursively(new File(path));
    }

    /**
     * 创建目录，已存在时判断是否为目录
     *
     * @param file 文件
     * @return 目录是否可用
     */
    public static boolean createDirectory(File file) {
        try {
            // An existing non-directory at the path gives false rather than being replaced.
            if (file.exists()) {
                return file.isDirectory();
            }
            // mkdirs also creates missing parents and returns false if the directory could not be
            // made.
            return file.mkdirs();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 创建目录，已存在时判断是否为目录
     *
     * @param path 文件路径
     * @return 目录是否可用
     */
    public static boolean createDirectory(String path) {
        return createDirectory(new File(path));
    }

    /**
     * 判断路径对应的文件是否存在
     *
     * @param path 文件路径
     * @return 是否存在
     */
    public static boolean isValidPath(String path) {
        // Null and empty strings give false without touching the file system.
        if (path == null || path.length() == 0) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * 保证父级目录是存在的
     *
     * @param file 文件
     * @return 是否成功
     */
    public static boolean ensureParentDirectory(File file) {
        try {
            // Acts only when neither the file nor its parent exists. A bare name with no parent
            // makes getParentFile return null, and the resulting NullPointerException is caught
            // and gives false.
            if (!file.exists() && !file.getParentFile().exists()) {
                return file.getParentFile().mkdirs();
            }
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * 保证父级目录是存在的
     *
     * @param path 文件
     * @return 是否成功
     */
    public static boolean ensureParentDirectory(String path) {
        return ensureParentDirectory(new File(path));
    }

}
