/*
 * Hosts the screen shown once the sign-up flow completes. onCreate inflates the layout, binds
 * views with ButterKnife and hides the action bar title. On a fresh start it puts a
 * WebviewFragment into the main container under a fixed tag; on recreation the fragment manager
 * restores that fragment on its own.
 */
package com.evberen.operator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenex.sdk.util.PreferenceKeys;
import com.pelnenex.sdk.util.UtilsNew;

public class HomeActivity extends AppCompatActivity {

    private static final String WEBVIEW_FRAGMENT = "WebViewFragment";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initView();
        UtilsNew.getPreferenceString(getApplicationContext(), PreferenceKeys.Msisdn, "");

        // Only on first creation. After a configuration change the restored fragment already holds
        // the last URL, and replacing it would drop that state and start again from the initial
        // page.
        if (savedInstanceState == null) {
            fragmentTransition(WebviewFragment.newInstance("https://www.streaming.example/"), WEBVIEW_FRAGMENT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Replaces whatever occupies layout_main with the given fragment. commit() only schedules the
     * change, so the fragment is not attached yet when this returns.
     */
    protected void fragmentTransition(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_main, fragment, tag).commit();
    }
}
