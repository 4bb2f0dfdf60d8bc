package com.zhy.qianyan.utils;

import android.content.Context;

import com.adroi.union.OaidProvider;

/**
 * Hands the ad SDK the device's OAID, as MainActivity saved it from the MSA SDK ("" before then).
 */
public class ADroiOaidProvider implements OaidProvider {

    private final Context context;

    public ADroiOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        return SPUtils.getString(context, "oaid_save");
    }
}
