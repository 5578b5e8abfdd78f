// Stand-in for the app runtime's payment feature, which is not served by any registry: it takes a
// payment response in as the sign-in stand-in does.
package io.dcloud.feature.payment.weixin;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
