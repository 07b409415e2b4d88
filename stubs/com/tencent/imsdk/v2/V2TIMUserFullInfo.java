// Stand-in for Tencent IM v2's V2TIMUserFullInfo (com.tencent.imsdk.v2): the profile a user sets for itself.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickName) {
        this.nickName = nickName;
    }
}
