// Stand-in for AgentWeb's AgentWebSettingsImpl (com.just.agentweb).
package com.just.agentweb;

public class AgentWebSettingsImpl extends AbsAgentWebSettings {
    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }
}
