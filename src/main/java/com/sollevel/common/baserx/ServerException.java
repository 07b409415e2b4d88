package com.sollevel.common.baserx;

/**
 * A reply whose status is not success; the message is the server's, shown as is.
 */
public class ServerException extends RuntimeException {
    public final int status;

    public ServerException(int status, String message) {
        super(message);
        this.status = status;
    }
}
