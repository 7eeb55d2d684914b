/*
 * Returns the part of a path after its last slash. With no slash, lastIndexOf gives -1 and the
 * whole path comes back.
 */
package com.lanrolix.li.tz.utils;

public class FileUtils {

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
