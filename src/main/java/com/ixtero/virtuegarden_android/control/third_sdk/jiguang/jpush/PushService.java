/*
 * Extends the push SDK's JCommonService without adding any behaviour.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.jiguang.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
