/*
 * Robolectric tests that drive the SDK end to end against a local HTTP sign-up server, covering
 * submitting, skipping, validation errors, the country picker dialog and the home page. Each test
 * starts from a freshly launched main activity and the sign-up activity it starts. Network results
 * are awaited by idling the main looper, where Retrofit posts its callbacks.
 */
package com.evberen.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.*;
import android.widget.*;

import com.pelnenex.sdk.ui.bootup.BootupActivity;
import com.pelnenex.sdk.ui.signup.country.CountryCodePicker;
import com.pelnenex.sdk.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity main;
    private BootupActivity bootup;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @BeforeClass
    public static void startBackEnd() throws Exception {
        // Runs SignupServer's main by reflection once for the class. It starts the HTTP server on
        // port 8765 and returns, leaving the server running.
        Class.forName("SignupServer").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    }

    @Before
    public void startApp() {
        main = Robolectric.setupActivity(MainActivity.class);
        // The sign-up screen is built from the intent the main activity started, so every test
        // also needs main to launch it.
        bootup = Robolectric.buildActivity(BootupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private CharSequence submit(String number) throws Exception {
        EditText phone = bootup.findViewById(R.id.et_phone);
        // Clearing the old error stops a previous message from ending the wait early.
        phone.setError(null);
        phone.setText(number);
        bootup.findViewById(R.id.btn_submit).performClick();
        // Waits up to 250 rounds of 20 ms, about 5 seconds, for an error or a finishing activity.
        // The main looper is idled each round so the Retrofit callback can run.
        for (int i = 0; i < 250 && phone.getError() == null && !bootup.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        return phone.getError();
    }

    @Test
    public void signUpStoresTheNumberAndOpensHome() throws Exception {
        assertEquals("US +1", ((TextView) bootup.findViewById(R.id.ccp)).getText());
        // With US selected the form sends 1 plus 5551234. The server accepts digits, so no error
        // appears and the number is stored as 15551234.
        assertNull(submit("5551234"));
        assertEquals("15551234", UtilsNew.getPreferenceString(bootup, PreferenceKeys.Msisdn, ""));
        assertEquals("InAppSdk flow completed!", ShadowToast.getTextOfLatestToast());
        assertTrue(bootup.getSharedPreferences("pelnenex_sdk", Context.MODE_PRIVATE).getBoolean(PreferenceKeys.FormSubmited, false));
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipEndsTheFlow() {
        bootup.findViewById(R.id.btn_skip).performClick();
        idle();
        assertTrue(bootup.isFinishing());
        assertEquals("InAppSdk flow skipped!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrRefusedNumbersShowAnError() throws Exception {
        // A blank number trims to empty and is rejected before any request is made. 555-1234
        // becomes 1555-1234, which the server answers with 400.
        assertEquals("Enter your phone number", submit(" "));
        idle();
        assertEquals("Sign-up refused (400)", submit("555-1234"));
        assertFalse(bootup.isFinishing());
    }

    private static TextView row(Dialog dialog, int position) {
        idle();
        return (TextView) ((RecyclerView) dialog.findViewById(R.id.rv_countries)).getChildAt(position);
    }

    @Test
    public void pickerDialogSearchesAndPicks() {
        TextView picker = bootup.findViewById(R.id.ccp);
        picker.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.et_search);
        search.setText("zzz");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_empty).getVisibility());
        search.setText("ind");
        // Filtering by ind puts India at row 1 and Indonesia at row 2, so tapping row 1 selects IN
        // +91 and dismisses the dialog.
        assertEquals("Indonesia +62", row(dialog, 2).getText());
        row(dialog, 1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("IN +91", picker.getText());
    }

    @Test
    public void pickerListsItsMasterCountriesPreferredFirstAndCanHideSearch() {
        new CountryCodePicker(bootup, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ccp_customMasterCountries, "DE,IN,US")
                .addAttribute(R.attr.ccp_countryPreference, "US")
                .addAttribute(R.attr.ccpDialog_showSearch, "false").build()).performClick();
        assertEquals("Found not to show search", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.et_search).getVisibility());
        // The master list DE,IN,US sorted by name gives Germany, India, United States. Moving the
        // preferred US first gives United States, Germany, India, so row 0 is the US and row 2 is
        // India.
        assertEquals("United States +1 India +91", row(dialog, 0).getText() + " " + row(dialog, 2).getText());
    }

    @Test
    public void homeShowsTheStreamingPage() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Expects the home screen to hide the action bar title, load its start page and keep
        // followed links inside the web view. The progress bar should show when a page starts and
        // hide when it finishes. On a load error, the page and bar should hide and a snackbar
        // should show the message, and after recreation the last link should load again.
        assertEquals(0, home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        WebView webView = home.findViewById(R.id.web_view);
        assertEquals("https://www.streaming.example/", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String link = "https://a.example/";
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        View progressBar = home.findViewById(R.id.progress_bar);
        client.onPageFinished(webView, link);
        assertEquals(View.GONE, progressBar.getVisibility());
        client.onPageStarted(webView, link, null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", link);
        idle();
        assertEquals(View.GONE, progressBar.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("offline", ((TextView) home.findViewById(android.support.design.R.id.snackbar_text)).getText());
        webView = controller.recreate().get().findViewById(R.id.web_view);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }
}
