// Stand-in for Agora classroom's AgoraEduStreamStatus (io.agora.agoraeducore.core.internal.launch): whether a media stream is on.
package io.agora.agoraeducore.core.internal.launch;

public enum AgoraEduStreamStatus {
    Disabled(0), Enabled(1);

    private final int value;

    AgoraEduStreamStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
