// Stand-in for PictureSelector's PictureWindowAnimationStyle (com.luck.picture.lib.style): gallery window animations.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public static PictureWindowAnimationStyle ofDefaultWindowAnimationStyle() {
        return new PictureWindowAnimationStyle();
    }
}
