// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb).
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "agentweb-cache";
    }
}
