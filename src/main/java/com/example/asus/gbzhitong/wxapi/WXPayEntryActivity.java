/*
 * Receives WeChat Pay results. onCreate and onNewIntent pass the launching intent to the IWXAPI,
 * which calls back onResp. On errCode 0 it broadcasts a "gotopage" extra, then opens an order
 * screen chosen by the extData string attached to the payment. Codes -1 and -2 show a toast and
 * finish. showDialog sets up a PayResultDialog whose two buttons both dismiss it and open the meal
 * order list.
 */
package com.example.asus.gbzhitong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.MovehouseOrderActivity;
import com.example.asus.gbzhitong.activity.MyOrdeMealsActivity;
import com.example.asus.gbzhitong.activity.MyServiceOrderActivity;
import com.example.asus.gbzhitong.activity.MyShopOrderActivity;
import com.example.asus.gbzhitong.dialog.PayResultDialog;
import com.example.asus.gbzhitong.home.activity.HarborProductActivity;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    PayResultDialog myDialog;
    String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        myDialog = new PayResultDialog(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent when this activity is reused,
        // and handleIntent dispatches that intent to onResp again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast requires the response to be a PayResp. Its extData field is what picks the
        // destination screen below.
        PayResp payResp = (PayResp) resp;
        Logger.e("onPayFinish, errCode = " + resp.errCode + resp.errStr + resp.transaction + type + payResp.extData);

        if (resp.errCode == 0) {
            // Receivers registered for this action learn of the success, with gotopage set to "1",
            // before this activity navigates away.
            Intent broadcastIntent = new Intent("com.example.android.qdkj.myreceiver");
            broadcastIntent.putExtra("gotopage", "1");
            sendBroadcast(broadcastIntent);
            // With extData "1" it opens shop orders, "2" move-house orders, "3"
            // HarborProductActivity and "6" service orders. Any other value starts nothing and
            // does not finish the activity.
            if (payResp.extData.equals("1")) {
                startActivity(new Intent(WXPayEntryActivity.this, MyShopOrderActivity.class));
                finish();
            } else if (payResp.extData.equals("2")) {
                startActivity(new Intent(WXPayEntryActivity.this, MovehouseOrderActivity.class));
                finish();
            } else if (payResp.extData.equals("3")) {
                startActivity(new Intent(WXPayEntryActivity.this, HarborProductActivity.class));
                finish();
            } else if (payResp.extData.equals("6")) {
                startActivity(new Intent(WXPayEntryActivity.this, MyServiceOrderActivity.class));
                finish();
            }
        } else if (resp.errCode == -1) {
            ToastUtils.showToast(this, "支付失败!");
            finish();
        } else if (resp.errCode == -2) {
            ToastUtils.showToast(this, "取消支付!");
            finish();
        }
    }

    private void showDialog() {
        myDialog.createDialog(new PayResultDialog.ISure() {
            @Override
            public void clickSure() {
                // Both buttons act only while the dialog is showing, so a repeated click after
                // dismissal starts no second activity.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    Intent intent = new Intent(WXPayEntryActivity.this,
                            MyOrdeMealsActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void clickPositive() {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    Intent intent = new Intent(WXPayEntryActivity.this,
                            MyOrdeMealsActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        myDialog.show();
        // Touching outside cannot close the dialog, so the two buttons are the only way out.
        myDialog.setCanceledOnTouchOutside((false));
    }

}
