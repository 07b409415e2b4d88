// Stand-in for Agora classroom's AgoraClassSdkConfig (io.agora.classroom.sdk): SDK-wide settings.
package io.agora.classroom.sdk;

public class AgoraClassSdkConfig {
    private final String appId;

    public AgoraClassSdkConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
