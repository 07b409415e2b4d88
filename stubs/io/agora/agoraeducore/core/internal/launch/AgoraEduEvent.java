// Stand-in for Agora classroom's AgoraEduEvent (io.agora.agoraeducore.core.internal.launch): room-launch results.
package io.agora.agoraeducore.core.internal.launch;

public enum AgoraEduEvent {
    AgoraEduEventFailed, AgoraEduEventReady, AgoraEduEventForbidden
}
