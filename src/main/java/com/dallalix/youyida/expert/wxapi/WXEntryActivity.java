package com.dallalix.youyida.expert.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

/**
 * 接收微信回调结果的Activity类
 */
public class WXEntryActivity extends AbsWXCallbackActivity {

}
