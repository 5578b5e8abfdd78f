package com.dallalix.youyida.expert.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付结果接收的Activity类
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
