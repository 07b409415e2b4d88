/*
 * Maps a file path's extension to a numeric media type and a MIME type, and tells video and image
 * types apart by number range. The static block fills sFileTypeMap once, when the class loads,
 * keyed by upper-case extension. getFileType takes the suffix from getFileSuffix, upper-cases it
 * and looks it up. isVideoFileType and isImageFileType work only on the numbers, so each group's
 * codes must stay contiguous between its FIRST and LAST constants.
 */
package com.ixtero.virtuegarden_android.util;

import java.util.HashMap;
import java.util.Locale;

/**
 * Media type of a file, decided by its extension.
 */
public class MediaFile {

    /**
     * Audio codes run from 1 to 9; unlike video and image, audio has no range check here.
     */
    public static final int FILE_TYPE_MP3 = 1;
    public static final int FILE_TYPE_M4A = 2;
    public static final int FILE_TYPE_WAV = 3;
    public static final int FILE_TYPE_AMR = 4;
    public static final int FILE_TYPE_AWB = 5;
    public static final int FILE_TYPE_WMA = 6;
    public static final int FILE_TYPE_OGG = 7;
    public static final int FILE_TYPE_AAC = 8;
    public static final int FILE_TYPE_FLAC = 9;

    /**
     * Video codes run from 21 to 33 without gaps, which isVideoFileType relies on; a new video
     * type must fit inside the range or move LAST_VIDEO_FILE_TYPE.
     */
    public static final int FILE_TYPE_MP4 = 21;
    public static final int FILE_TYPE_M4V = 22;
    public static final int FILE_TYPE_3GPP = 23;
    public static final int FILE_TYPE_3GPP2 = 24;
    public static final int FILE_TYPE_WMV = 25;
    public static final int FILE_TYPE_ASF = 26;
    public static final int FILE_TYPE_MKV = 27;
    public static final int FILE_TYPE_MP2TS = 28;
    public static final int FILE_TYPE_AVI = 29;
    public static final int FILE_TYPE_WEBM = 30;
    public static final int FILE_TYPE_MOV = 31;
    public static final int FILE_TYPE_FLV = 32;
    public static final int FILE_TYPE_MPG = 33;
    /**
     * Bounds for isVideoFileType, inclusive at both ends.
     */
    private static final int FIRST_VIDEO_FILE_TYPE = FILE_TYPE_MP4;
    private static final int LAST_VIDEO_FILE_TYPE = FILE_TYPE_MPG;

    /**
     * Image codes run from 41 to 47, bounded the same way by FIRST_IMAGE_FILE_TYPE and
     * LAST_IMAGE_FILE_TYPE.
     */
    public static final int FILE_TYPE_JPEG = 41;
    public static final int FILE_TYPE_GIF = 42;
    public static final int FILE_TYPE_PNG = 43;
    public static final int FILE_TYPE_BMP = 44;
    public static final int FILE_TYPE_WBMP = 45;
    public static final int FILE_TYPE_WEBP = 46;
    public static final int FILE_TYPE_HEIF = 47;
    private static final int FIRST_IMAGE_FILE_TYPE = FILE_TYPE_JPEG;
    private static final int LAST_IMAGE_FILE_TYPE = FILE_TYPE_HEIF;

    /**
     * One map entry, pairing the numeric type with its MIME string; the package-private
     * constructor means only code in this package creates entries.
     */
    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    /**
     * Keys are upper-case extensions without the dot; several keys can share a type code, such as
     * JPG and JPEG.
     */
    private static final HashMap<String, MediaFileType> sFileTypeMap = new HashMap<>();

    private static void addFileType(String extension, int fileType, String mimeType) {
        // Adding an extension a second time would replace the earlier entry.
        sFileTypeMap.put(extension, new MediaFileType(fileType, mimeType));
    }

    static {
        addFileType("MP3", FILE_TYPE_MP3, "audio/mpeg");
        addFileType("M4A", FILE_TYPE_M4A, "audio/mp4");
        addFileType("WAV", FILE_TYPE_WAV, "audio/x-wav");
        addFileType("AMR", FILE_TYPE_AMR, "audio/amr");
        addFileType("AWB", FILE_TYPE_AWB, "audio/amr-wb");
        addFileType("WMA", FILE_TYPE_WMA, "audio/x-ms-wma");
        addFileType("OGG", FILE_TYPE_OGG, "audio/ogg");
        addFileType("AAC", FILE_TYPE_AAC, "audio/aac");
        addFileType("FLAC", FILE_TYPE_FLAC, "audio/flac");

        addFileType("MP4", FILE_TYPE_MP4, "video/mp4");
        addFileType("M4V", FILE_TYPE_M4V, "video/mp4");
        // Both spellings are registered, so 3gp and 3gpp map to the same type.
        addFileType("3GP", FILE_TYPE_3GPP, "video/3gpp");
        addFileType("3GPP", FILE_TYPE_3GPP, "video/3gpp");
        addFileType("3G2", FILE_TYPE_3GPP2, "video/3gpp2");
        addFileType("3GPP2", FILE_TYPE_3GPP2, "video/3gpp2");
        addFileType("WMV", FILE_TYPE_WMV, "video/x-ms-wmv");
        addFileType("ASF", FILE_TYPE_ASF, "video/x-ms-asf");
        addFileType("MKV", FILE_TYPE_MKV, "video/x-matroska");
        addFileType("TS", FILE_TYPE_MP2TS, "video/mp2ts");
        addFileType("AVI", FILE_TYPE_AVI, "video/avi");
        addFileType("WEBM", FILE_TYPE_WEBM, "video/webm");
        addFileType("MOV", FILE_TYPE_MOV, "video/quicktime");
        addFileType("FLV", FILE_TYPE_FLV, "video/x-flv");
        addFileType("MPG", FILE_TYPE_MPG, "video/mpeg");
        addFileType("MPEG", FILE_TYPE_MPG, "video/mpeg");

        addFileType("JPG", FILE_TYPE_JPEG, "image/jpeg");
        addFileType("JPEG", FILE_TYPE_JPEG, "image/jpeg");
        addFileType("GIF", FILE_TYPE_GIF, "image/gif");
        addFileType("PNG", FILE_TYPE_PNG, "image/png");
        addFileType("BMP", FILE_TYPE_BMP, "image/x-ms-bmp");
        addFileType("WBMP", FILE_TYPE_WBMP, "image/vnd.wap.wbmp");
        addFileType("WEBP", FILE_TYPE_WEBP, "image/webp");
        addFileType("HEIC", FILE_TYPE_HEIF, "image/heif");
        addFileType("HEIF", FILE_TYPE_HEIF, "image/heif");
    }

    public static boolean isVideoFileType(int fileType) {
        // Example: MKV is 27, inside 21 to 33, so this returns true; JPEG is 41, outside the
        // range, so it returns false.
        return fileType >= FIRST_VIDEO_FILE_TYPE && fileType <= LAST_VIDEO_FILE_TYPE;
    }

    public static boolean isImageFileType(int fileType) {
        return fileType >= FIRST_IMAGE_FILE_TYPE && fileType <= LAST_IMAGE_FILE_TYPE;
    }

    /**
     * Extension after the last dot of the file name, without the dot; "" when there is none.
     */
    public static String getFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        // Only the part after the last slash is searched for a dot, so a dot in a directory name
        // is ignored: a/b.c/readme gives "" while a/clip.mp4 gives mp4.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A trailing dot also yields "", and a name that starts with a dot yields everything after
        // that dot.
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The media type for the path's extension, or null when it is not a known media file.
     */
    public static MediaFileType getFileType(String path) {
        // Unknown extensions and paths without any extension both give null.
        String suffix = getFileSuffix(path);
        if (suffix.isEmpty()) {
            return null;
        }
        // Locale.ROOT makes the upper-casing independent of the device language, so extensions
        // match their upper-case keys.
        return sFileTypeMap.get(suffix.toUpperCase(Locale.ROOT));
    }
}
