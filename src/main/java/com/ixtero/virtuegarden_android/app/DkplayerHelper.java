/*
 * Registers a process-wide video player configuration through VideoViewManager, with logging
 * turned off and IjkPlayer used as the player factory.
 */
package com.ixtero.virtuegarden_android.app;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 用途：播放插件的初始类
 */
public class DkplayerHelper {
    public static void initDkplayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                //使用IjkPlayer解码
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
    }

}
