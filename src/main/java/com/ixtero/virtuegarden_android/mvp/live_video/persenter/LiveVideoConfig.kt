/*
 * Decrypts live video room settings that arrive encrypted: each field is Base64-decoded and then
 * RSA-decrypted with the private key carried in the same response. The overload for
 * LiveVideoConfigResponse copies the decrypted values into a new object, so fields it does not
 * set, including privateKey, keep their defaults there. The overload for AgoraConfigResponse
 * writes its three decrypted values back into the object it was given and returns that same
 * instance. Both load the private key again for every field.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.persenter

import android.text.TextUtils

import com.ixtero.virtuegarden_android.control.model.livevideo.AgoraConfigResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse
import com.ixtero.virtuegarden_android.util.Base64Utils
import com.ixtero.virtuegarden_android.util.RSAUtils

class LiveVideoConfig {

    fun getLiveVideoConfig(configResponse: LiveVideoConfigResponse?): LiveVideoConfigResponse {
        val liveVideoConfigResponse = LiveVideoConfigResponse()
        liveVideoConfigResponse.roomNumber = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey), Base64Utils.decode(configResponse?.roomNumber) )
        liveVideoConfigResponse.uId = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey), Base64Utils.decode(configResponse?.uId))
        // groupId is optional: when it is null or empty it is not decrypted, and the result keeps
        // its default groupId.
        if(!TextUtils.isEmpty(configResponse?.groupId)){
            liveVideoConfigResponse.groupId = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey), Base64Utils.decode(configResponse?.groupId))
        }
        liveVideoConfigResponse.sdkAppId = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey), Base64Utils.decode(configResponse?.sdkAppId))
        liveVideoConfigResponse.signUserId = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey), Base64Utils.decode(configResponse?.signUserId))
        liveVideoConfigResponse.streamId = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey), Base64Utils.decode(configResponse?.streamId))
        return liveVideoConfigResponse
    }

    // 声网配置信息
    fun getLiveVideoConfig(configResponse: AgoraConfigResponse?): AgoraConfigResponse {
        val userUuId = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey),
            Base64Utils.decode(configResponse?.userUuId)
        )
        val roomUuid = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey),
            Base64Utils.decode(configResponse?.roomUuid))
        val agoraAppId = RSAUtils.decrypt(RSAUtils.loadPrivateKey(configResponse?.privateKey),
            Base64Utils.decode(configResponse?.agoraAppId))
        configResponse?.userUuId = userUuId
        configResponse?.roomUuid = roomUuid
        configResponse?.agoraAppId = agoraAppId
        // The argument must not be null, since the !! here throws a NullPointerException for it.
        return configResponse!!
    }
}
