package com.sollevel.common.commonutils.message;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus, for EventMessage events.
 */
public class EvenBusUtil {
    private static final EvenBusUtil INSTANCE = new EvenBusUtil();

    private EvenBusUtil() {
    }

    public static EvenBusUtil instance() {
        return INSTANCE;
    }

    /**
     * Registers the subscriber once; a second call for the same object is ignored.
     */
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void postEventMesage(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    /**
     * Posts an EventMessage with only an action.
     */
    public void postEventMesage(String action) {
        postEventMesage(new EventMessage(action));
    }
}
