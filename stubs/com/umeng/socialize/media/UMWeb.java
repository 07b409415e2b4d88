// Stand-in for Umeng share's UMWeb (com.umeng.socialize.media): a web link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        mText = url;
    }
}
