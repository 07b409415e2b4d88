// Stand-in for Tencent IM v2's V2TIMMessage (com.tencent.imsdk.v2): one sent group text message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    final String msgID;
    final String groupID;
    final V2TIMGroupMemberInfo sender;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
        this.msgID = msgID;
        this.groupID = groupID;
        this.sender = sender;
        this.textElem = new V2TIMTextElem(text);
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
