/*
 * Shows the cars from the intent in a two-column grid under the title extra; the back view simply
 * finishes. onCreate builds the screen and takes its adapter from getAdapter. A subclass can
 * therefore show another item type in the same layout by overriding only that method.
 */
package com.app.alliedmotor.view.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.HomePage.DataItem;
import com.app.alliedmotor.view.Adapter.FestivalList_car_Adapter;

import java.util.ArrayList;

/**
 * All cars of a festival offer: extras festive_title and festive_datalist (ArrayList of
 * HomePage.DataItem). A card opens the car's detail screen.
 */
public class FullCarList_Category extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_car_list_category);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("festive_title"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView rv_fullcarlist = findViewById(R.id.rv_fullcarlist);
        rv_fullcarlist.setLayoutManager(new GridLayoutManager(this, 2));
        rv_fullcarlist.setAdapter(getAdapter());
    }

    /** The cards for festive_datalist. */
    @SuppressWarnings("unchecked")
    RecyclerView.Adapter<?> getAdapter() {
        // The cast is unchecked. The extra must really be an ArrayList of HomePage.DataItem, or
        // reading the items fails with a ClassCastException.
        return new FestivalList_car_Adapter(this, (ArrayList<DataItem>) getIntent().getSerializableExtra("festive_datalist"));
    }
}
