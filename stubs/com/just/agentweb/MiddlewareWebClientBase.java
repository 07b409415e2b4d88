// Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb): a WebViewClient placed before the page's own client; super calls reach that client.
package com.just.agentweb;

public class MiddlewareWebClientBase extends WebViewClient {
}
