// Stand-in for Agora classroom's AgoraEduLatencyLevel (io.agora.agoraeducore.core.internal.launch).
package io.agora.agoraeducore.core.internal.launch;

public enum AgoraEduLatencyLevel {
    AgoraEduLatencyLevelUltraLow
}
