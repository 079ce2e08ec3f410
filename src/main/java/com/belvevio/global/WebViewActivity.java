package com.belvevio.global;

/**
 * Web page screen opened by banners and sliders of type "webview" (extra "url"): the terms viewer,
 * which shows any page given to it with JavaScript on.
 */
public class WebViewActivity extends TermsActivity {
}
