// Stand-in for AgentWeb: a real android.webkit.WebView put in the given parent, with a progress line, an error page that reloads on tap, extra headers and JS objects.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

public class AgentWeb {
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final Map<String, String> mHeaders;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(final AgentBuilder b) {
        mHeaders = b.headers;
        mFrame = new FrameLayout(b.activity);
        mWebView = new WebView(b.activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        final ProgressBar indicator = b.indicator ? new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal) : null;
        if (indicator != null) {
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            mFrame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (3 * b.activity.getResources().getDisplayMetrics().density)));
        }
        final View errorView = b.errorLayout == 0 ? null : LayoutInflater.from(b.activity).inflate(b.errorLayout, mFrame, false);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            mFrame.addView(errorView);
            View reload = b.errorClickId == -1 ? errorView : errorView.findViewById(b.errorClickId);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    mWebView.reload();
                }
            });
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    return false;
                }
                if (!b.interceptUnknownScheme) {
                    try {
                        b.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        b.parent.addView(mFrame, b.layoutParams);
    }

    private AgentWeb go(String url) {
        mWebView.loadUrl(url, mHeaders);
        return this;
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void destroyAndKill() {
        if (mFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFrame.getParent()).removeView(mFrame);
        }
        mWebView.stopLoading();
        mWebView.destroy();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Passes the screen's pause, resume and destroy to the page. */
    public class WebLifeCycle {
        /**
         * Pauses only the WebView here; AgentWeb also calls pauseTimers, which halts JavaScript
         * timers for every WebView in the app.
         */
        public void onPause() {
            mWebView.onPause();
        }

        /**
         * Resumes only the WebView here; AgentWeb also calls resumeTimers to restart the
         * JavaScript timers.
         */
        public void onResume() {
            mWebView.onResume();
        }

        public void onDestroy() {
            destroyAndKill();
        }
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** Collects the options of AgentWeb.with(activity)...go(url). */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private int indicatorColor = Color.parseColor("#1aad19");
        private final Map<String, String> headers = new HashMap<>();
        private int errorLayout;
        private int errorClickId = -1;
        private boolean interceptUnknownScheme;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder setIndicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder additionalHttpHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder interceptUnkownScheme() {
            interceptUnknownScheme = true;
            return this;
        }

        public AgentBuilder createAgentWeb() {
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            return new AgentWeb(this).go(url);
        }
    }
}
