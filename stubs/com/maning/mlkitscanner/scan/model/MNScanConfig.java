// Stand-in for MNMLKitScanner's MNScanConfig (com.maning.mlkitscanner.scan.model): scan page options.
package com.maning.mlkitscanner.scan.model;

import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;

public class MNScanConfig {
    private String bgColor;
    private int customShadeViewLayoutID;
    private MNCustomViewBindCallback customViewBindCallback;

    public String getBgColor() {
        return bgColor;
    }

    public int getCustomShadeViewLayoutID() {
        return customShadeViewLayoutID;
    }

    public MNCustomViewBindCallback getCustomViewBindCallback() {
        return customViewBindCallback;
    }

    public enum LaserStyle {
        Line
    }

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        public Builder setBgColor(String bgColor) {
            config.bgColor = bgColor;
            return this;
        }

        public Builder setCustomShadeViewLayoutID(int layoutId, MNCustomViewBindCallback callback) {
            config.customShadeViewLayoutID = layoutId;
            config.customViewBindCallback = callback;
            return this;
        }

        // Options of the camera preview, its overlay and the page's feedback: the picture-file camera has none of them.
        public Builder isShowVibrate(boolean show) { return this; }
        public Builder isShowBeep(boolean show) { return this; }
        public Builder isShowPhotoAlbum(boolean show) { return this; }
        public Builder isShowLightController(boolean show) { return this; }
        public Builder setActivityOpenAnime(int anim) { return this; }
        public Builder setActivityExitAnime(int anim) { return this; }
        public Builder setScanColor(String color) { return this; }
        public Builder setSupportZoom(boolean zoom) { return this; }
        public Builder setLaserStyle(LaserStyle style) { return this; }
        public Builder setFullScreenScan(boolean fullScreen) { return this; }
        public Builder setResultPointConfigs(int size, int strokeWidth, int strokeSize, String strokeColor, String color) { return this; }
        public Builder setStatusBarConfigs(String color, boolean darkText) { return this; }

        /**
         * The returned config holds only the background color and the custom shade layout with its
         * callback; the other builder options above drop their arguments, whereas the library's
         * builder stores them.
         */
        public MNScanConfig builder() {
            return config;
        }
    }
}
