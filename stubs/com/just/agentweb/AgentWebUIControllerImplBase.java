// Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb): the hook for custom dialogs/loading UI; this stand-in shows none.
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
