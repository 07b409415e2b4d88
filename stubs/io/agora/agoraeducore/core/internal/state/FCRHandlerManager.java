// Stand-in for Agora classroom's FCRHandlerManager (io.agora.agoraeducore.core.internal.state): room listeners by room uuid.
package io.agora.agoraeducore.core.internal.state;

import io.agora.agoraeducore.core.context.AgoraEduContextClassState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys by handler, so adding a handler again moves it to the new room, and notifyClassState calls
 * the matching handlers outside the lock.
 */
public final class FCRHandlerManager {
    private static final Map<FCRRoomHandler, String> sHandlers = new LinkedHashMap<>();

    public static synchronized void addRoomHandlerListener(String roomUuid, FCRRoomHandler handler) {
        if (handler != null) sHandlers.put(handler, roomUuid);
    }

    public static synchronized void removeRoomHandlerListener(FCRRoomHandler handler) {
        sHandlers.remove(handler);
    }

    /** Tells the listeners of one room that its class state changed. */
    public static void notifyClassState(String roomUuid, AgoraEduContextClassState state) {
        List<FCRRoomHandler> handlers = new ArrayList<>();
        synchronized (FCRHandlerManager.class) {
            for (Map.Entry<FCRRoomHandler, String> e : sHandlers.entrySet()) {
                if (e.getValue() != null && e.getValue().equals(roomUuid)) handlers.add(e.getKey());
            }
        }
        for (FCRRoomHandler handler : handlers) handler.onClassStateUpdated(state);
    }
}
