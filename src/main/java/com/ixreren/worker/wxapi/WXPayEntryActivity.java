package com.ixreren.worker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import share.Const;

import utils.MessageEvent;

/**
 * WeChat returns here after a PayReq. The result is posted as MessageEvent(isPayFinish) when
 * errCode is 0, else MessageEvent(isPayFail), for the screen that started the payment (it reads
 * pref "payTag"); then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 与发起支付时一样不带 appId 创建
        api = WXAPIFactory.createWXAPI(this, null);
        // An intent that is not from WeChat leaves nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 支付成功；-1 错误，-2 用户取消
            if (baseResp.errCode == 0) {
                EventBus.getDefault().post(new MessageEvent(Const.isPayFinish));
            } else {
                EventBus.getDefault().post(new MessageEvent(Const.isPayFail));
            }
        }
        finish();
    }
}
