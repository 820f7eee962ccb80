/*
 * Fetches privacy policy posts through the view model and shows their combined content as HTML in
 * a WebView. A loading layout stays visible until the reply arrives. The content is wrapped in a
 * small page with a 12px body font and black text.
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
import com.app.alliedmotor.model.Privacy_Policy.PrivacyPolicy_Response;
import com.app.alliedmotor.viewmodel.PrivacyPolicyviewModel;

public class PrivacyPolicy_Activity extends AppCompatActivity {
    Context context;
    WebView webview;
    LinearLayout loading_ll;
    ImageView back;
    String url,finalHtml;
    /**
     * font_size starts at 14, but each loop pass sets it to 12 before building the page.
     */
    String content,font_size="14";
    PrivacyPolicyviewModel privacyPolicyviewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        privacyPolicyviewModel = ViewModelProviders.of(this).get(PrivacyPolicyviewModel.class);
        context=this;
        back = findViewById(R.id.back);
        webview = findViewById(R.id.webview);
        loading_ll = findViewById(R.id.loading_ll);
        url="https://dealer.example/privacy/";
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // Visible until the observer's first reply, which hides it and shows the WebView.
        loading_ll.setVisibility(View.VISIBLE);
        privacyPolicyviewModel.getprivacypolicydata().observe(this, new Observer<PrivacyPolicy_Response>() {
            @Override
            public void onChanged(PrivacyPolicy_Response privacyPolicy_response) {
                loading_ll.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                System.out.println("===res=pp=="+privacyPolicy_response.toString());
                // Each pass adds entry i's content to the page, so the last load shows every
                // entry. An empty list leaves the WebView blank.
                for (int i = 0; i < privacyPolicy_response.getData().size(); i++) {
                    // At i == 0 the content restarts from empty, so a second reply does not append
                    // to the first; for example, posts "A" and "B" give "A" and then "AB".
                    content = (i == 0 ? "" : content) + privacyPolicy_response.getData().get(i).getPost_content();
                    font_size = "12";
                    finalHtml = "<html><head><style type=\"text/css\">li"
                            + "{color: #fff} span {color: #000}"
                            + "</style></head><body style='font-size:" + font_size + "px'><font color='black'>" + content + "</font></body></html>";

                    // With a null base URL the page loads as about:blank, so relative links in the
                    // content have no site to resolve against.
                    webview.loadDataWithBaseURL(null, finalHtml, "text/html", "UTF-8", null);
                }
            }
        });
    }
}
