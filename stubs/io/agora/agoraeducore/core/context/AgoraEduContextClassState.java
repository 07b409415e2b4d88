// Stand-in for Agora classroom's AgoraEduContextClassState (io.agora.agoraeducore.core.context): the class's phase.
package io.agora.agoraeducore.core.context;

public enum AgoraEduContextClassState {
    Before(0), During(1), After(2), RoomClosed(3);

    private final int value;

    AgoraEduContextClassState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
