package com.sollevel.common.commonutils.message;

/**
 * An EventBus event: an action name telling what happened, and its optional data.
 */
public class EventMessage<T> {
    private String action;
    private T data;

    public EventMessage() {
    }

    public EventMessage(String action) {
        this.action = action;
    }

    public EventMessage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
