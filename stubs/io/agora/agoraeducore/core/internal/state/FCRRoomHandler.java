// Stand-in for Agora classroom's FCRRoomHandler (io.agora.agoraeducore.core.internal.state): room event listener.
package io.agora.agoraeducore.core.internal.state;

import io.agora.agoraeducore.core.context.AgoraEduContextClassState;
import io.agora.agoraeducore.core.context.AgoraEduContextUserLeaveReason;

public abstract class FCRRoomHandler {
    public void onClassStateUpdated(AgoraEduContextClassState state) {
    }

    public void onRoomStateUpdated(AgoraEduContextUserLeaveReason reason) {
    }
}
