package com.evberen.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.*;
import android.widget.*;

import com.pelnenex.sdk.ui.bootup.BootupActivity;
import com.pelnenex.sdk.ui.signup.country.CountryCodePicker;
import com.pelnenex.sdk.util.*;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private MainActivity main;
    private BootupActivity bootup;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startApp() throws Exception {
        server.start(HttpUrl.get(context.getString(R.string.sdk_base_url)).port());
        main = Robolectric.setupActivity(MainActivity.class);
        bootup = Robolectric.buildActivity(BootupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Submits the number and waits for the outcome: the form's error, or null. */
    private CharSequence submit(String number) throws Exception {
        EditText phone = bootup.findViewById(R.id.et_phone);
        phone.setError(null);
        phone.setText(number);
        idle();
        bootup.findViewById(R.id.btn_submit).performClick();
        for (int i = 0; i < 250 && phone.getError() == null && !bootup.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        return phone.getError();
    }

    @Test
    public void signUpStoresTheNumberAndOpensHome() throws Exception {
        assertEquals("US +1", ((TextView) bootup.findViewById(R.id.ccp)).getText().toString());
        server.enqueue(new MockResponse());
        assertNull(submit("5551234"));
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/signup?msisdn=15551234", request.getPath());
        String[] credentials = {"app_id", "YOUR_APP_ID", "user_id", "7", "org_id", "6", "service_id", "928",
                "flow_name", "flow1", "username", "user@account.example", "password", "YOUR_PASSWORD"};
        for (int i = 0; i < credentials.length; i += 2) assertEquals(credentials[i + 1], request.getHeader(credentials[i]));
        assertTrue(bootup.isFinishing());
        assertEquals("15551234", UtilsNew.getPreferenceString(context, PreferenceKeys.MSidn, ""));
        assertEquals("InAppSdk flow completed!", ShadowToast.getTextOfLatestToast());
        assertTrue(context.getSharedPreferences("pelnenex_sdk", 0).getBoolean(PreferenceKeys.FormSubmited, false));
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
    public void badSubmissionsShowAnErrorAndKeepTheForm() throws Exception {
        assertEquals("Enter your phone number", submit(" ").toString());
        assertEquals(0, server.getRequestCount());
        server.enqueue(new MockResponse().setResponseCode(401));
        assertEquals("Sign-up refused (401)", submit("5551234").toString());
        server.shutdown();
        assertTrue(submit("5551234").toString().startsWith("Sign-up failed"));
        assertFalse(bootup.isFinishing());
    }

    @Test
    public void countryCodeFallsBackFromSimToNetworkToLocale() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals("US", Utils.getCountryCode(context));
        shadowOf(telephony).setNetworkCountryIso("de");
        assertEquals("DE", Utils.getCountryCode(context));
        shadowOf(telephony).setSimCountryIso("in");
        assertEquals("IN", Utils.getCountryCode(context));
    }

    /** Opens the picker's dialog and returns its rows' texts, binding each to a row view. */
    private static List<String> rows(Dialog dialog, List<View> views) {
        RecyclerView.Adapter adapter = ((RecyclerView) dialog.findViewById(R.id.rv_countries)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(dialog.getContext()), 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView).getText().toString());
            views.add(holder.itemView);
        }
        return rows;
    }

    @Test
    public void pickerDialogSearchesAndPicks() {
        CountryCodePicker picker = bootup.findViewById(R.id.ccp);
        picker.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.et_search);
        search.setText("zzz");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_empty).getVisibility());
        search.setText("ind");
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_empty).getVisibility());
        List<View> views = new ArrayList<>();
        List<String> rows = rows(dialog, views);
        assertTrue(rows.size() < 5 && rows.contains("Indonesia +62"));
        views.get(rows.indexOf("India +91")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("IN +91", picker.getText().toString());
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
        assertEquals(Arrays.asList("United States +1", "Germany +49", "India +91"), rows(dialog, new ArrayList<>()));
    }

    @Test
    public void homeShowsTheStreamingPage() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        idle();
        assertEquals(0, home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        WebView webView = home.findViewById(R.id.layout_main).findViewById(R.id.web_view);
        assertTrue(home.onCreateOptionsMenu(new PopupMenu(home, webView).getMenu()));
        assertEquals("https://www.streaming.example/", shadowOf(webView).getLastLoadedUrl());

        View progressBar = home.findViewById(R.id.progress_bar);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.streaming.example/live"));
        assertEquals("https://www.streaming.example/live", shadowOf(webView).getLastLoadedUrl());
        client.onPageStarted(webView, "https://www.streaming.example/live", null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        client.onPageFinished(webView, "https://www.streaming.example/live");
        assertEquals(View.GONE, progressBar.getVisibility());
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://x/");
        idle();
        assertEquals(View.GONE, progressBar.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        TextView snackbar = home.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", snackbar.getText().toString());
    }
}
