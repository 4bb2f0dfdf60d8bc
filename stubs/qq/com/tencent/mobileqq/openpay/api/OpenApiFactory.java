// Stand-in for the QQ Wallet pay SDK (payment: a plain stand-in by rule).
// There is no QQ app here: QQ counts as not installed, so no payment starts (unpaid).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

public class OpenApiFactory {
    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                return false;
            }

            @Override
            public boolean isMobileQQSupportApi(String api) {
                return false;
            }

            @Override
            public boolean execApi(PayApi api) {
                return false;
            }
        };
    }
}
