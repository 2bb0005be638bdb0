/*
 * Notifies the host app how the sign-up screen ended: skipped or completed.
 */
package com.pelnenex.sdk;

public interface SdkCallback {
    void onSkipped();

    void onCompleted();
}
