// Stand-in for Tencent IM v2's V2TIMSDKConfig (com.tencent.imsdk.v2): SDK options (none are used by the in-memory chat).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
