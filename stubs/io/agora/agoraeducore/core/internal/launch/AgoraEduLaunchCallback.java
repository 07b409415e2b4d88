// Stand-in for Agora classroom's launch callback (io.agora.agoraeducore.core.internal.launch).
package io.agora.agoraeducore.core.internal.launch;

public interface AgoraEduLaunchCallback {
    void onCallback(AgoraEduEvent event);
}
