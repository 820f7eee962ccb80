/*
 * Fetches the contact page at sturl with Jsoup on a worker thread and removes the site's header,
 * footer, scroll-to-top and breadcrumb elements by class. It then passes the trimmed document to
 * the UI thread, which configures the WebView and renders the page. If the fetch fails, nothing is
 * loaded and the WebView stays empty.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.alliedmotor.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ContactUs_Activity extends AppCompatActivity {

    Context context;
    WebView webview;
    LinearLayout loading_ll;
    ImageView back;
    /**
     * Serves as both the address to fetch and the base URL for rendering, so relative links and
     * resource paths in the trimmed HTML resolve against this site.
     */
    String sturl = "https://cardealer.example/contact-us/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_);
        context = this;
        back = findViewById(R.id.back);
        webview = findViewById(R.id.webview);
        loading_ll = findViewById(R.id.loading_ll);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // the page is fetched on a background thread and shown on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when the fetch throws, and the thread then returns early. In that case
                // the WebView is never loaded and none of its settings below are applied.
                Document document = null;
                try {
                    // Jsoup's connect(...).get() makes a blocking GET request and parses the body
                    // into a Document. Network and HTTP failures arrive as IOException, so this
                    // call must stay off the main thread.
                    document = Jsoup.connect(sturl).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (document == null) {
                    return;
                }

                // strip the site's header, footer and navigation parts
                document.getElementsByClass("top_header inner_page").remove();
                document.getElementsByClass("footer_wrapper").remove();
                document.getElementsByClass("scroll_top").remove();
                document.getElementsByClass("breadcrumb_box").remove();

                // The anonymous Runnable can only capture effectively final locals, and document
                // is reassigned above, so a final copy is taken here.
                final Document page = document;
                // WebView may only be touched on the main thread, so the settings and the page
                // load are posted there rather than run on this worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.getSettings().setDomStorageEnabled(true);
                        webview.getSettings().setAppCacheEnabled(true);
                        webview.getSettings().setLoadsImagesAutomatically(true);
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                        // String.valueOf on a Jsoup Document gives its outer HTML, which is the
                        // page as serialized after the removals above.
                        webview.loadData(String.valueOf(page), "text/html", "utf-8");
                        // This load replaces the one above and supplies sturl as the base URL, so
                        // images, stylesheets and links with relative paths resolve against the
                        // site.
                        webview.loadDataWithBaseURL(sturl, String.valueOf(page), "text/html", "utf-8", "");
                    }
                });
            }
        }).start();
    }

}
