/*
 * Shows the page named by the "buttonurl" extra in a WebView with JavaScript and zoom on and with
 * file and content access off. Only network URLs are loaded, both for the first page and for every
 * link followed, and the client keeps links inside this WebView rather than handing them to
 * another app. A lottie dialog is shown while the view is set up and is cancelled at the end of
 * onCreate.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.lottiedialogfragment;

public class OfferWebview extends AppCompatActivity {
    Context context;
    WebView webview;
    LinearLayout loading_ll;
    ImageView back;
    String url;
    lottiedialogfragment lottie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_webview);
        context=this;
        back = findViewById(R.id.back);
        webview = findViewById(R.id.webview);
        loading_ll = findViewById(R.id.loading_ll);
        lottie = new lottiedialogfragment(context);
        if (getIntent()!=null){
            url=getIntent().getStringExtra("buttonurl");
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        lottie.show();
        webview.requestFocus();
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webview.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // A null or non-network URL, such as a file: URL, is skipped, which leaves the page blank.
        if (URLUtil.isNetworkUrl(url)) {
            webview.loadUrl(url);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                }
                // Returning true means the WebView does not load the link itself, so non-network
                // links are dropped rather than opened.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // The dialog is cancelled as soon as setup ends, not when the page finishes, since loadUrl
        // does not wait for the load.
        Commons.hideProgress();
        lottie.cancel();
    }
}
