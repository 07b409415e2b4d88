// Stand-in for Tencent IM v2's V2TIMUserInfo (com.tencent.imsdk.v2): a user's id and nickname.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;

    public String getNickName() {
        return nickName;
    }
}
