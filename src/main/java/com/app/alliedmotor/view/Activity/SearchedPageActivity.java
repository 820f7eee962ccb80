/*
 * Keyword search screen. Every edit cancels the pending search and schedules a new one, so a
 * request goes out only after typing stops. Func_Search posts the trimmed keyword to
 * SearchKeywordviewModel. On the reply it shows either a two-column grid of
 * FestivalList_car_Adapter cards or an empty-state message, and a loading row covers the wait.
 */
package com.app.alliedmotor.view.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.view.Adapter.FestivalList_car_Adapter;
import com.app.alliedmotor.viewmodel.SearchKeywordviewModel;

import java.util.HashMap;

/**
 * Keyword search over make, model and variant id. The search is sent 500 ms after the last
 * keystroke; a result card opens the car's detail screen.
 */
public class SearchedPageActivity extends AppCompatActivity {
    SearchKeywordviewModel searchKeywordviewModel;
    EditText et_search;
    RecyclerView rv_search;
    LinearLayout loading_ll;
    TextView tv_emptydata;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so the delayed search can touch views.
     */
    Handler handler = new Handler();
    /**
     * A single shared Runnable is needed so that removeCallbacks can find and cancel the earlier
     * posting. A new lambda on each edit would not match it.
     */
    Runnable searchRunnable = this::Func_Search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searched_page);
        searchKeywordviewModel = ViewModelProviders.of(this).get(SearchKeywordviewModel.class);
        et_search = findViewById(R.id.et_search);
        rv_search = findViewById(R.id.rv_search);
        loading_ll = findViewById(R.id.loading_ll);
        tv_emptydata = findViewById(R.id.tv_emptydata);
        // Results are laid out two cards per row.
        rv_search.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "cor" and then "a" within 500 ms removes the first posting,
                // so only "cora" is searched, 500 ms after the last key.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 500);
            }
        });
    }

    private void Func_Search() {
        String keyword = et_search.getText().toString().trim();
        // An empty or all-space keyword sends nothing and leaves the previous results and messages
        // on screen.
        if (keyword.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        loading_ll.setVisibility(View.VISIBLE);
        searchKeywordviewModel.searchbyKeywordsLiveData(params).observe(this, response -> {
            loading_ll.setVisibility(View.GONE);
            // Status "1" lists the cars; "0" (nothing found) shows its message.
            boolean found = response.getStatus().equals("1") && response.getData().size() > 0;
            // A status of "1" with an empty list also counts as not found and falls through to the
            // message branch.
            rv_search.setVisibility(found ? View.VISIBLE : View.GONE);
            tv_emptydata.setVisibility(found ? View.GONE : View.VISIBLE);
            if (found) {
                rv_search.setAdapter(new FestivalList_car_Adapter(this, response.getData()));
            } else {
                // When the server gives no message, the fixed fallback text is shown.
                tv_emptydata.setText(response.getMessage() != null ? response.getMessage() : "No cars found");
            }
        });
    }
}
