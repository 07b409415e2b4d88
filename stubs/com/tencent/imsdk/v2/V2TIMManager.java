// Stand-in for Tencent IM v2's V2TIMManager (com.tencent.imsdk.v2): an in-memory group chat for this one client.
// Joining records membership; a text sent goes to the group (the sender's own listeners don't get it, as in IM);
// a text another member sent reaches this client's listeners through receiveGroupTextMessage.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps all state in the one shared instance, guarded by that instance's lock. Every callback and
 * listener runs synchronously on the caller's thread, some while the lock is still held.
 */
public class V2TIMManager {
    public static final String GROUP_TYPE_MEETING = "Meeting";
    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_GROUP_ALREADY_EXISTS = 10025;
    private static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Map<String, Set<String>> mGroupMembers = new HashMap<>();
    private final Map<String, String> mGroupNames = new HashMap<>();
    private final Map<String, String> mNickNames = new HashMap<>();
    private final List<V2TIMSimpleMsgListener> mMsgListeners = new CopyOnWriteArrayList<>();
    private final V2TIMGroupManager mGroupManager = new V2TIMGroupManager(this);
    private V2TIMSDKListener mSDKListener;
    private boolean mInitialized;
    private String mLoginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.mGroupManager;
    }

    /**
     * Ignores context, sdkAppID and config, and reports a connection at once, while the real SDK
     * first connects to the IM server.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        mSDKListener = listener;
        mInitialized = true;
        if (listener != null) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public synchronized void unInitSDK() {
        mInitialized = false;
        mSDKListener = null;
    }

    /**
     * userSig is never checked here, though the real SDK has the server verify it, so any
     * non-empty userID logs in.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!mInitialized) {
            error(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (TextUtils.isEmpty(userID)) {
            error(callback, ERR_INVALID_PARAMETERS, "invalid userID");
        } else {
            mLoginUser = userID;
            if (callback != null) callback.onSuccess();
        }
    }

    public synchronized void logout(V2TIMCallback callback) {
        mLoginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (mLoginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        info.userID = mLoginUser;
        mNickNames.put(mLoginUser, info.getNickName());
        if (mSDKListener != null) mSDKListener.onSelfInfoUpdated(info);
        if (callback != null) callback.onSuccess();
    }

    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (mLoginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = TextUtils.isEmpty(groupID) ? UUID.randomUUID().toString() : groupID;
        if (mGroupNames.containsKey(id)) {
            error(callback, ERR_GROUP_ALREADY_EXISTS, "group already exists");
            return;
        }
        mGroupNames.put(id, groupName);
        members(id).add(mLoginUser);
        if (callback != null) callback.onSuccess(id);
    }

    /**
     * Any non-empty groupID is joined, creating its member set if none exists, while the real SDK
     * fails for a group that does not exist.
     */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (mLoginUser == null) {
            error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupID)) {
            error(callback, ERR_INVALID_PARAMETERS, "invalid groupID");
        } else {
            members(groupID).add(mLoginUser);
            if (callback != null) callback.onSuccess();
        }
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        Set<String> members = mGroupMembers.get(groupID);
        if (mLoginUser == null || members == null || !members.remove(mLoginUser)) {
            error(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Builds the message and reports success, but delivers it to no other member and ignores
     * priority.
     */
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message;
        synchronized (this) {
            Set<String> members = mGroupMembers.get(groupID);
            if (mLoginUser == null) {
                error(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (members == null || !members.contains(mLoginUser)) {
                error(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            String nickName = mNickNames.get(mLoginUser);
            message = new V2TIMMessage(UUID.randomUUID().toString(), groupID,
                    new V2TIMGroupMemberInfo(mLoginUser, nickName != null ? nickName : mLoginUser), text);
        }
        if (callback != null) callback.onSuccess(message);
    }

    /** What the IM server pushes when another member sends a text to a group this client is logged in to and in. */
    public void receiveGroupTextMessage(String groupID, String senderID, String nickName, String text) {
        V2TIMMessage message;
        synchronized (this) {
            Set<String> members = mGroupMembers.get(groupID);
            if (mLoginUser == null || mLoginUser.equals(senderID) || members == null || !members.contains(mLoginUser)) return;
            // A sender not yet recorded becomes a member, so the count from
            // getGroupOnlineMemberCount grows with each new sender.
            members.add(senderID);
            message = new V2TIMMessage(UUID.randomUUID().toString(), groupID, new V2TIMGroupMemberInfo(senderID, nickName), text);
        }
        for (V2TIMSimpleMsgListener listener : mMsgListeners) {
            listener.onRecvGroupTextMessage(message.msgID, message.groupID, message.sender, text);
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !mMsgListeners.contains(listener)) mMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        mMsgListeners.remove(listener);
    }

    synchronized int memberCount(String groupID) {
        Set<String> members = mGroupMembers.get(groupID);
        return members == null ? 0 : members.size();
    }

    private Set<String> members(String groupID) {
        Set<String> members = mGroupMembers.get(groupID);
        if (members == null) {
            members = new LinkedHashSet<>();
            mGroupMembers.put(groupID, members);
        }
        return members;
    }

    private static void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) callback.onError(code, desc);
    }

    private static void error(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) callback.onError(code, desc);
    }
}
