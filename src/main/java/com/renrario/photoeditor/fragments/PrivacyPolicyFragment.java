/*
 * Shows the privacy policy from an HTML file bundled in the app's assets, in a WebView with
 * JavaScript enabled, and keeps any tapped link inside the same WebView.
 */
package com.renrario.photoeditor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrario.photoeditor.R;

public class PrivacyPolicyFragment extends Fragment {
    private WebView webView = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.privacy_policy, container, false);
        webView = rootView.findViewById(R.id.webView);

        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/4Square Studio.html");
        return rootView;
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
