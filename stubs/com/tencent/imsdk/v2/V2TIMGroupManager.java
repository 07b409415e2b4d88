// Stand-in for Tencent IM v2's V2TIMGroupManager (com.tencent.imsdk.v2): group queries of the in-memory chat.
package com.tencent.imsdk.v2;

public class V2TIMGroupManager {
    private final V2TIMManager mManager;

    V2TIMGroupManager(V2TIMManager manager) {
        mManager = manager;
    }

    /** Reports how many users are currently members of the group (0 for an unknown group). */
    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        if (callback != null) callback.onSuccess(mManager.memberCount(groupID));
    }
}
