// Stand-in for Agora classroom's AgoraEduRoleType (io.agora.agoraeducore.core.internal.launch): a user's role in the room.
package io.agora.agoraeducore.core.internal.launch;

public enum AgoraEduRoleType {
    AgoraEduRoleTypeTeacher(1), AgoraEduRoleTypeStudent(2);

    private final int value;

    AgoraEduRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
