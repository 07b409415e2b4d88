// Stand-in for Umeng share's SocializeUtils (com.umeng.socialize.utils).
package com.umeng.socialize.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a whole file, and a read error gives null.
 */
public class SocializeUtils {
    public static byte[] File2byte(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
