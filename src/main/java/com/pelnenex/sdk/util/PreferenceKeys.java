/*
 * Keys under which preference values, such as the form-submitted flag, are stored.
 */
package com.pelnenex.sdk.util;

@SuppressWarnings("unused")
public class PreferenceKeys {
    public static final String FormSubmited = "formSubmitted";
    public static final String Msisdn = "msisdn";
}
