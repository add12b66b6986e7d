// Stand-in for Umeng share's WXCallbackActivity (WeChat sign-in/share): a plain Activity that takes
// WeChat SDK events; a response closes it, a request is ignored.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
