// Stand-in for Agora classroom's AgoraClassroomSDK (io.agora.classroom.sdk): no classroom host is built in, so a
// launch checks the config, keeps it as the last one, and reports the room as ready and its class as started;
// a user removed from a room for good (forbid) is refused entry to it.
package io.agora.classroom.sdk;

import android.content.Context;
import android.text.TextUtils;

import io.agora.agoraeducore.core.context.AgoraEduContextClassState;
import io.agora.agoraeducore.core.internal.launch.AgoraEduEvent;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchCallback;
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchConfig;
import io.agora.agoraeducore.core.internal.state.FCRHandlerManager;

public final class AgoraClassroomSDK {
    private static AgoraClassSdkConfig sConfig;
    private static AgoraEduLaunchConfig sLastLaunchConfig;
    private static final java.util.Set<String> sForbidden = new java.util.HashSet<>();

    public static void setConfig(AgoraClassSdkConfig config) {
        sConfig = config;
    }

    public static AgoraEduLaunchConfig getLastLaunchConfig() {
        return sLastLaunchConfig;
    }

    public static void launch(Context context, AgoraEduLaunchConfig config, AgoraEduLaunchCallback callback) {
        String appId = config == null ? null : !TextUtils.isEmpty(config.getAppId()) ? config.getAppId() : sConfig == null ? null : sConfig.getAppId();
        if (context == null || config == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(config.getRoomUuid())
                || TextUtils.isEmpty(config.getUserUuid())) {
            if (callback != null) callback.onCallback(AgoraEduEvent.AgoraEduEventFailed);
            return;
        }
        if (sForbidden.contains(config.getRoomUuid() + "/" + config.getUserUuid())) {
            if (callback != null) callback.onCallback(AgoraEduEvent.AgoraEduEventForbidden);
            return;
        }
        sLastLaunchConfig = config;
        if (callback != null) callback.onCallback(AgoraEduEvent.AgoraEduEventReady);
        FCRHandlerManager.notifyClassState(config.getRoomUuid(), AgoraEduContextClassState.During);
    }

    /** What the classroom does when its teacher removes a user for good: that user's later launches are forbidden. */
    public static void forbid(String roomUuid, String userUuid) {
        sForbidden.add(roomUuid + "/" + userUuid);
    }
}
