// Stand-in for Tencent IM v2's V2TIMGroupMemberInfo (com.tencent.imsdk.v2): the sender of a group message.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
    V2TIMGroupMemberInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }
}
