// Stand-in for PictureSelector's PictureSelectorUIStyle (com.luck.picture.lib.style): gallery look, unused by the system chooser.
package com.luck.picture.lib.style;

public class PictureSelectorUIStyle {
    public static PictureSelectorUIStyle ofNewStyle() {
        return new PictureSelectorUIStyle();
    }
}
