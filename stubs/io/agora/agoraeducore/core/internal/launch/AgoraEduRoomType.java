// Stand-in for Agora classroom's AgoraEduRoomType (io.agora.agoraeducore.core.internal.launch): the kind of room.
package io.agora.agoraeducore.core.internal.launch;

public enum AgoraEduRoomType {
    AgoraEduRoomTypeLecture(2);

    private final int value;

    AgoraEduRoomType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
