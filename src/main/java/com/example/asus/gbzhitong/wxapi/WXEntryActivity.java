/*
 * Receives WeChat open SDK callbacks through Umeng's WXCallbackActivity and sorts responses by
 * error code. A denied or cancelled authorization leaves the activity open. A successful response
 * of the login type reads the authorization code. Any other error code finishes the activity.
 */
package com.example.asus.gbzhitong.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * Compared with resp.getType() to pick out authorization responses among successful ones.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // Denied and cancelled share one empty branch, so the activity stays open instead of
            // reaching finish() in default.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // 微信返回的授权code
                        String code = ((SendAuth.Resp) resp).code;
                        break;
                    default:
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq arg0) {
    }
}
