// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb): returns true to refuse a page's permission request.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
