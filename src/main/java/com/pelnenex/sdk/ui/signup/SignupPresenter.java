/*
 * Turns the outcome of one sign-up call into a call on the view passed with it. No view is kept
 * between calls.
 */
package com.pelnenex.sdk.ui.signup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupPresenter {
    public interface View {
        void onSignedUp(String msisdn);

        void showError(String message);
    }

    private final SignupInteractor interactor;

    public SignupPresenter(SignupInteractor interactor) {
        this.interactor = interactor;
    }

    public void signup(String msisdn, View view) {
        interactor.signup(msisdn, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any 2xx status counts as success and passes back the number that was sent. Other
                // statuses show their code, for example Sign-up refused (400). A network failure
                // shows its message.
                if (response.isSuccessful()) view.onSignedUp(msisdn);
                else view.showError("Sign-up refused (" + response.code() + ")");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                view.showError("Sign-up failed: " + t.getMessage());
            }
        });
    }
}
