/*
 * Shows the terms and conditions, fetched through the view model, in a WebView, with a loading
 * panel until the first reply arrives. The reply's post content is wrapped in a small HTML page
 * with a fixed font size and colours, then loaded into the WebView. The back icon leaves the
 * screen.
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
import com.app.alliedmotor.model.TermsCondition.Response_Terms;
import com.app.alliedmotor.viewmodel.TermsviewModel;

public class TermsCondition extends AppCompatActivity {
    Context context;
    ImageView back;
    LinearLayout loading_ll;
    TermsviewModel termsviewModel;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        termsviewModel = ViewModelProviders.of(TermsCondition.this).get(TermsviewModel.class);
        context = this;
        back = findViewById(R.id.back);
        loading_ll = findViewById(R.id.loading_ll);
        webview = findViewById(R.id.webview);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        loading_ll.setVisibility(View.VISIBLE);
        termsviewModel.getTermsdata().observe(this, new Observer<Response_Terms>() {
            @Override
            public void onChanged(Response_Terms response_terms) {
                // The loader is swapped for the WebView as soon as any reply arrives, whatever its
                // content.
                loading_ll.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                System.out.println("===res===" + response_terms.toString());
                for (int i = 0; i < response_terms.getData().size(); i++) {
                    // The style makes list items white and spans black; the post content is set in
                    // black 12 px text.
                    String data = "<html><head><style type=\"text/css\">li{color: #fff} span {color: #000}" +
                            "</style></head><body style='font-size:12px'>" +
                            "<font color='black'>" + response_terms.getData().get(0).getPost_content() + "</font>" +
                            "</body></html>";
                    // With a null base URL, relative links and images in the content resolve
                    // against about:blank.
                    webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                }
            }
        });

    }


}
