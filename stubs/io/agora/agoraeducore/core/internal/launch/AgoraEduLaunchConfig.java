// Stand-in for Agora classroom's AgoraEduLaunchConfig (io.agora.agoraeducore.core.internal.launch): holds what a room launch needs.
package io.agora.agoraeducore.core.internal.launch;

import java.util.Map;

/**
 * Only stores the launch values, with no checks or defaults, and leaves appId out of the
 * constructor.
 */
public class AgoraEduLaunchConfig {
    private final String userName;
    private final String userUuid;
    private final String roomName;
    private final String roomUuid;
    private final int roleType;
    private final int roomType;
    private final String rtmToken;
    private final Long startTime;
    private final Long duration;
    private final String region;
    private final Object videoEncoderConfig;
    private final Object mediaOptions;
    private final AgoraEduStreamState streamState;
    private final AgoraEduLatencyLevel latencyLevel;
    private final Map<String, String> userProperties;
    private final Map<String, Object> widgetConfigs;
    /**
     * Stays null until setAppId is called.
     */
    private String appId;

    public AgoraEduLaunchConfig(String userName, String userUuid, String roomName, String roomUuid, int roleType, int roomType,
                                String rtmToken, Long startTime, Long duration, String region, Object videoEncoderConfig,
                                Object mediaOptions, AgoraEduStreamState streamState, AgoraEduLatencyLevel latencyLevel,
                                Map<String, String> userProperties, Map<String, Object> widgetConfigs) {
        this.userName = userName;
        this.userUuid = userUuid;
        this.roomName = roomName;
        this.roomUuid = roomUuid;
        this.roleType = roleType;
        this.roomType = roomType;
        this.rtmToken = rtmToken;
        this.startTime = startTime;
        this.duration = duration;
        this.region = region;
        this.videoEncoderConfig = videoEncoderConfig;
        this.mediaOptions = mediaOptions;
        this.streamState = streamState;
        this.latencyLevel = latencyLevel;
        // Both maps are kept by reference, so the caller's later changes show through the getters.
        this.userProperties = userProperties;
        this.widgetConfigs = widgetConfigs;
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getUserName() { return userName; }
    public String getUserUuid() { return userUuid; }
    public String getRoomName() { return roomName; }
    public String getRoomUuid() { return roomUuid; }
    public int getRoleType() { return roleType; }
    public int getRoomType() { return roomType; }
    public String getRtmToken() { return rtmToken; }
    public Long getStartTime() { return startTime; }
    public Long getDuration() { return duration; }
    public String getRegion() { return region; }
    public Object getVideoEncoderConfig() { return videoEncoderConfig; }
    public Object getMediaOptions() { return mediaOptions; }
    public AgoraEduStreamState getStreamState() { return streamState; }
    public AgoraEduLatencyLevel getLatencyLevel() { return latencyLevel; }
    public Map<String, String> getUserProperties() { return userProperties; }
    public Map<String, Object> getWidgetConfigs() { return widgetConfigs; }
}
