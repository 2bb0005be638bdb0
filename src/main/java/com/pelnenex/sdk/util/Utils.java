/*
 * Finds the device's country as an upper-case ISO code, trying the SIM, then the network, then the
 * default locale. TextUtils.isEmpty treats null and empty alike, so each fallback covers both
 * cases.
 */
package com.pelnenex.sdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class Utils {
    public static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = manager.getSimCountryIso();
        if (TextUtils.isEmpty(code)) code = manager.getNetworkCountryIso();
        if (TextUtils.isEmpty(code)) code = Locale.getDefault().getCountry();
        return code.toUpperCase(Locale.US);
    }
}
