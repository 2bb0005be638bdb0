/*
 * Launch activity that builds the SDK configuration, hands it to BootupActivity through a static
 * setter and starts that activity at once. It registers itself as the SdkCallback, so the SDK
 * reports back through onSkipped or onCompleted. Only completion stores the form-submitted flag
 * and moves on to HomeActivity; skipping shows a toast and stays here.
 */
package com.evberen.operator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelnenex.sdk.SdkCallback;
import com.pelnenex.sdk.SdkConfig;
import com.pelnenex.sdk.ui.bootup.BootupActivity;
import com.pelnenex.sdk.util.PreferenceKeys;
import com.pelnenex.sdk.util.Utils;
import com.pelnenex.sdk.util.UtilsNew;

public class MainActivity extends AppCompatActivity implements SdkCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String countryCode = Utils.getCountryCode(getApplicationContext());
        SdkConfig config = new SdkConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setUserId("7")
                .setOrgId("6")
                .setUsername("user@account.example")
                .setPassword("YOUR_PASSWORD")
                .setServiceId("928")
                .setCountryCode(countryCode)
                .setFlowName("flow1")
                .setCallback(this)
                .build();

        // The static setter runs before startActivity so the configuration is already in place
        // when BootupActivity is created.
        BootupActivity.setConfig(config);
        Intent launchIntent = new Intent(this, BootupActivity.class);
        startActivity(launchIntent);

        ButterKnife.bind(this);


    }

    @Override
    public void onSkipped() {
        Toast.makeText(getApplicationContext(), "InAppSdk flow skipped!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCompleted() {
        Toast.makeText(getApplicationContext(), "InAppSdk flow completed!", Toast.LENGTH_LONG).show();
        Intent homeIntent = new Intent(MainActivity.this, HomeActivity.class);
        // Stored before HomeActivity starts, so the flag is set by the time the next screen runs.
        UtilsNew.addPreferenceBoolean(getApplicationContext(), PreferenceKeys.FormSubmited, true); // Add flag true if form submitted
        startActivity(homeIntent);
    }

}
