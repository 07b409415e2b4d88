/*
 * Tracks AgoraEduCore instances by room UUID and their state listeners by each core's config id,
 * both in ConcurrentHashMaps. createEduCore builds a config from the launch config and the room
 * pre-check result and replaces any core already stored for that room. initEduCore then registers
 * the optional listener and starts the core, forwarding onCreated and onError only to the listener
 * stored under that core's id. release leaves every room, releases each core and empties both
 * maps.
 */
package io.agora.agoraeducore.core

import android.content.Context
import io.agora.agoraeducore.core.internal.framework.data.EduCallback
import io.agora.agoraeducore.core.internal.framework.data.EduError
import io.agora.agoraeducore.core.internal.framework.data.EduUserRole
import io.agora.agoraeducore.core.internal.launch.AgoraEduLatencyLevel
import io.agora.agoraeducore.core.internal.launch.AgoraEduLaunchConfig
import io.agora.agoraeducore.core.internal.server.struct.response.RoomPreCheckRes
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object AgoraEduCoreManager {

    var eduCoreMap = ConcurrentHashMap<String, AgoraEduCore>()

    var eduCoreListenerMap = ConcurrentHashMap<String, WeakReference<AgoraEduCoreStateListener>>()

    fun createEduCore(launchConfig: AgoraEduLaunchConfig, preCheckData: RoomPreCheckRes): AgoraEduCore {
        val joinMediaOption = createJoinMediaOption(launchConfig)
        // Null regions from the pre-check become empty strings, and a null latency level becomes
        // ultra-low.
        val config = AgoraEduCoreConfig(
            launchConfig.appId,
            launchConfig.userName,
            launchConfig.userUuid,
            launchConfig.roomName,
            launchConfig.roomUuid,
            launchConfig.roleType,
            launchConfig.roomType,
            launchConfig.rtmToken,
            preCheckData.startTime,
            preCheckData.duration,
            preCheckData.rtcRegion ?: "",
            preCheckData.rtmRegion ?: "",
            launchConfig.mediaOptions,
            launchConfig.userProperties,
            launchConfig.widgetConfigs,
            preCheckData.state,
            preCheckData.closeDelay,
            preCheckData.lastMessageId,
            preCheckData.muteChat,
            launchConfig.videoEncoderConfig,
            launchConfig.agoraEduStreamState,
            launchConfig.latencyLevel ?: AgoraEduLatencyLevel.AgoraEduLatencyLevelUltraLow,
            launchConfig.eyeCare,
            launchConfig.vendorId,
            launchConfig.logDir,
            joinMediaOption.autoSubscribe,
            joinMediaOption.autoPublish,
            true
        )
        val eduCore = AgoraEduCore(config)
        // Removing first detaches the replaced core's room event listener, so that room stops
        // delivering events; the put then overwrites the entry.
        removeEduCore(launchConfig.roomUuid)
        eduCoreMap[launchConfig.roomUuid] = eduCore
        return eduCore
    }

    fun initEduCore(eduCore: AgoraEduCore, context: Context, stateListener: AgoraEduCoreStateListener? = null) {
        stateListener?.let {
            // The WeakReference keeps the map from holding the listener alive; once it is
            // collected, get() returns null and callbacks for this core are dropped.
            eduCoreListenerMap.put(eduCore.config.id, WeakReference(it))
        }
        eduCore.init(context, object : AgoraEduCoreStateListener {
            override fun onCreated() {
                // Scans the entries for the key equal to this core's id, so a core without a
                // registered listener gets no callback.
                eduCoreListenerMap.entries.forEach { entry ->
                    if (eduCore.config.id == entry.key) {
                        entry.value.get()?.onCreated()
                    }
                }
            }

            override fun onError(error: EduError) {
                eduCoreListenerMap.entries.forEach { entry ->
                    if (eduCore.config.id == entry.key) {
                        entry.value.get()?.onError(error)
                    }
                }
            }
        })
    }

    fun getEduCore(roomUuid: String): AgoraEduCore? {
        return eduCoreMap[roomUuid]
    }

    /**
     * Every role subscribes automatically, but only non-student roles publish automatically; a
     * STUDENT launch gets autoPublish false.
     */
    private fun createJoinMediaOption(launchConfig: AgoraEduLaunchConfig): ClassJoinMediaOption {
        return ClassJoinMediaOption(
            autoSubscribe = true,
            autoPublish = launchConfig.roleType != EduUserRole.STUDENT.value
        )
    }

    fun removeEduCoreListener(roomUuid: String) {
        eduCoreListenerMap.remove(roomUuid)
    }

    fun removeEduCore(roomUuid: String) {
        // remove returns null for an unknown room, so the call chain then does nothing.
        eduCoreMap.remove(roomUuid)?.eduRoom?.eventListener = null
    }

    fun release() {
        eduCoreMap.entries.forEach { entry ->
            entry.value.eduRoom?.leave(object : EduCallback<Unit> {
                override fun onSuccess(res: Unit?) {
                }

                override fun onFailure(error: EduError) {
                }
            })
            entry.value.release()
        }
        eduCoreMap.clear()
        eduCoreListenerMap.clear()
    }

    data class ClassJoinMediaOption(val autoSubscribe: Boolean, val autoPublish: Boolean)

}
