/*
 * Shows the FAQ page. The view model's LiveData delivers a Response_Faq, and the observer wraps
 * the post content in a small HTML page with its own styles. It then loads that page into the
 * WebView and swaps the loading panel for it.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.FAQ_Page.Response_Faq;
import com.app.alliedmotor.viewmodel.FAQviewModel;

public class Faq_Activity extends AppCompatActivity {

    FAQviewModel faQviewModel;
    Context context;
    WebView webview;
    LinearLayout loading_ll;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_);
        faQviewModel = ViewModelProviders.of(this).get(FAQviewModel.class);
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

        // The loading panel stays until the first response arrives, and the WebView stays hidden
        // until then.
        loading_ll.setVisibility(View.VISIBLE);
        faQviewModel.getFaqdata().observe(this, new Observer<Response_Faq>() {
            @Override
            public void onChanged(Response_Faq response_faq) {
                loading_ll.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);

                System.out.println("===res===" + response_faq.toString());

                // If the data list is empty, the loop body never runs and the WebView is shown
                // blank.
                for (int i = 0; i < response_faq.getData().size(); i++) {
                    String st_content = response_faq.getData().get(0).getPost_content();
                    // The inline CSS makes list items white and spans black inside a 12px body,
                    // and the content sits in a black font tag; for example, "<p>Q</p>" becomes
                    // ...<font color='black'><p>Q</p></font>....
                    String st_colorchange = "<html><head><style type=\"text/css\">li{color: #fff} span {color: #000}</style></head><body style='font-size:12px'><font color='black'>"
                            + st_content + "</font></body></html>";
                    // With a null base URL, relative links and images in the post content have no
                    // site to resolve against.
                    webview.loadDataWithBaseURL(null, st_colorchange, "text/html", "UTF-8", null);
                }
            }
        });
    }
}
