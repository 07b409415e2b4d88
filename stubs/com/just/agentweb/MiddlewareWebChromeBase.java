// Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb): a WebChromeClient placed before the page's own client; super calls reach that client.
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
