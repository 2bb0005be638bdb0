/*
 * Fragment that shows one web page in a WebView, taking the URL from its arguments bundle. The
 * inner client keeps every navigation inside the same view and shows a progress bar while a page
 * loads. On a load error it hides the WebView and shows a Snackbar. On save, the current URL is
 * written back into the arguments, so a recreated fragment reopens the last page rather than the
 * starting one.
 */
package com.evberen.operator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

@SuppressWarnings("FieldCanBeLocal")
public class WebviewFragment extends Fragment {

    private static final String URL = "url";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.web_view)
    WebView webView;

    private Unbinder unbinder;

    /**
     * The URL goes through setArguments rather than a constructor because the framework recreates
     * fragments with the no-arg constructor and restores only the arguments bundle.
     */
    public static WebviewFragment newInstance(String url) {
        WebviewFragment webviewFragment = new WebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        webviewFragment.setArguments(bundle);
        return webviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_webview, container, false);
        // The Unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, parentView);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.loadUrl(getArguments().getString(URL));
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        return parentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the URL argument in place. Arguments survive recreation, so onCreateView then
        // loads the page that was showing, not the one passed to newInstance.
        getArguments().putString(URL, webView.getUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class CustomWebViewClient extends WebViewClient {
        /**
         * Set by onReceivedError and cleared at each page start, so a failed page stays hidden
         * when onPageFinished fires after the error.
         */
        private boolean failed;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each link in this same WebView and returns true to mark the load as handled,
            // so no outside app opens the link.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            failed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // An earlier error may have hidden the WebView.
            if (!failed) webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            failed = true;
            Snackbar.make(view, description, Snackbar.LENGTH_LONG).show();
        }
    }
}
