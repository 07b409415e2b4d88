package com.sollevel.common.basebean;

import java.io.Serializable;

/**
 * The reply every endpoint wraps its payload in: {"status":200,"message":"...","data":...}.
 * status 200 is success; 401 means the login token is no longer valid. Public fields keep it
 * readable by Gson (Retrofit) and fastjson (RequestInterceptor) alike.
 */
public class BaseResponse<T> implements Serializable {
    public static final int SUCCESS_STATUS = 200;

    public int status;
    public String message;
    public T data;

    public boolean isSuccess() {
        return status == SUCCESS_STATUS;
    }
}
