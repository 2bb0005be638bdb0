/*
 * Shows the phone-number form, where the user picks a country and types a number, and submitting
 * sends country code plus number to the sign-up service through the presenter. The activity is the
 * presenter's view: success stores the number, tells the host callback and closes the screen,
 * while a failure shows an error on the number field. Configuration comes from a static field that
 * must be set before the activity is created.
 */
package com.pelnenex.sdk.ui.bootup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnenex.sdk.R;
import com.pelnenex.sdk.SdkConfig;
import com.pelnenex.sdk.network.RequestInterceptor;
import com.pelnenex.sdk.network.RestService;
import com.pelnenex.sdk.ui.signup.SignupPresenter;
import com.pelnenex.sdk.ui.signup.country.CountryCodePicker;
import com.pelnenex.sdk.ui.signup.di.SignupModule;
import com.pelnenex.sdk.ui.signup.di.SignupModule_ProvideSignupInteractorFactory;
import com.pelnenex.sdk.ui.signup.di.SignupModule_ProvideSignupPresenterFactory;
import com.pelnenex.sdk.util.PreferenceKeys;
import com.pelnenex.sdk.util.UtilsNew;

public class BootupActivity extends AppCompatActivity implements SignupPresenter.View {

    private static SdkConfig config;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    @BindView(R.id.et_phone)
    EditText etPhone;

    private SignupPresenter presenter;

    public static void setConfig(SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bootup);
        ButterKnife.bind(this);
        ccp.setCountryForNameCode(config.countryCode);
        // One interceptor serves the HTTP client built below, and it reads the same config on each
        // request.
        RequestInterceptor interceptor = new RequestInterceptor(config);
        SignupModule module = new SignupModule();
        // Builds the presenter by hand from the generated factories, passing in the REST service
        // and the interceptor as lambdas. get() resolves the whole chain once.
        presenter = SignupModule_ProvideSignupPresenterFactory.create(module,
                SignupModule_ProvideSignupInteractorFactory.create(module,
                        () -> RestService.create(getString(R.string.sdk_base_url), interceptor),
                        () -> interceptor)).get();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        String number = etPhone.getText().toString().trim();
        if (number.isEmpty()) {
            etPhone.setError(getString(R.string.error_empty_number));
            return;
        }
        // The picker's code has no plus sign, so US and 5551234 give 15551234.
        presenter.signup(ccp.getSelectedCountryCode() + number, this);
    }

    @OnClick(R.id.btn_skip)
    void skip() {
        config.callback.onSkipped();
        finish();
    }

    @Override
    public void onSignedUp(String msisdn) {
        UtilsNew.addPreferenceString(getApplicationContext(), PreferenceKeys.Msisdn, msisdn);
        config.callback.onCompleted();
        finish();
    }

    @Override
    public void showError(String message) {
        etPhone.setError(message);
    }
}
