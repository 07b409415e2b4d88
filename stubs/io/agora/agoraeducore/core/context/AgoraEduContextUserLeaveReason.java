// Stand-in for Agora classroom's AgoraEduContextUserLeaveReason (io.agora.agoraeducore.core.context).
package io.agora.agoraeducore.core.context;

public enum AgoraEduContextUserLeaveReason {
    NORMAL, KICKOUT
}
