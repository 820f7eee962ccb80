/*
 * Lets the user narrow a car down in three steps: fuel type, then model option, then variant, each
 * shown as a wrapping list. The first lists, the names to mark and the make, model and fuel ids
 * come from the launching intent. Picking a fuel type sends the make, model and fuel ids through
 * the view model and rebuilds the model-option list. Picking a model option sends the same ids
 * plus moId and rebuilds the variant list. Picking a variant returns its id to the caller as the
 * activity result.
 */
package com.app.alliedmotor.view.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.CarDetail.FuelTypeListItem;
import com.app.alliedmotor.model.CarDetail.ModelOptionListItem;
import com.app.alliedmotor.model.CarDetail.VarientListItem;
import com.app.alliedmotor.model.FilterFuelTypeResponse;
import com.app.alliedmotor.model.Response_FilterModelOption;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomTextViewBold;
import com.app.alliedmotor.view.Adapter.CarDetailAdapter_FuelTypeList;
import com.app.alliedmotor.view.Adapter.CarDetailAdapter_ModelOption;
import com.app.alliedmotor.view.Adapter.CarDetailAdapter_VarientList;
import com.app.alliedmotor.viewmodel.Cardetail_FilterViewModel;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Passes itself as the listener to each of the three adapters, so their callbacks land in
 * onfuelSelected, onmodelOptionSelected and onVarientOption below.
 */
public class DetailPage_FilterActivity extends AppCompatActivity implements CarDetailAdapter_FuelTypeList.Listener_Fuelid, CarDetailAdapter_ModelOption.ModelOptionSelected, CarDetailAdapter_VarientList.VarientOption {

    RecyclerView rv_filter;
    CarDetailAdapter_FuelTypeList adapter_fuelTypeList;
    RecyclerView rv_modeloptions;
    RecyclerView rv_varientoptions;
    CarDetailAdapter_ModelOption adapter_modelOption;
    CarDetailAdapter_VarientList adapter_varientList;
    ArrayList<FilterFuelTypeResponse.Data.ModelOptionListItem> fuelModelOptionList = new ArrayList<>();
    ArrayList<Response_FilterModelOption.Data.VarientListItem> modelVarientList = new ArrayList<>();
    FlexboxLayoutManager flexlayout1;
    Cardetail_FilterViewModel cardetail_filterViewModel;
    Context context;
    SharedPref sharedPref;
    /**
     * Make and model ids read from the intent; every filter request sends them unchanged.
     */
    String res_makeid = "";
    String res_modid = "";
    ImageView img_home;
    LinearLayout ll_varient, ll_modeloptions;
    EditText searchview;
    CustomTextViewBold tv_makename;
    lottiedialogfragment lottie;
    String st_searchtxtname = "";
    String st_makename = "";
    ArrayList<FuelTypeListItem> fuelTypeArrayList = new ArrayList<>();
    ArrayList<ModelOptionListItem> modelOptionListItemArrayList = new ArrayList<>();
    ArrayList<VarientListItem> varientListItemArrayList = new ArrayList<>();
    public static int dialog_fuel = 0, dialog_model = 0, dialog_varient = 0;
    /**
     * name_fuel, name_model and name_varient come from the intent and go to the first adapters.
     * The fields ending in 1 are never assigned, so they stay empty and are what the rebuilt
     * adapters receive.
     */
    String name_fuel = "", name_model = "", name_varient = "", name_fuel1 = "", name_model1 = "", name_varient1 = "";
    /**
     * Fuel-type id, first read from the intent and then overwritten by each fuel pick;
     * onmodelOptionSelected sends whatever value it holds at that moment.
     */
    String st_eftid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_page__filter);
        cardetail_filterViewModel = ViewModelProviders.of(this).get(Cardetail_FilterViewModel.class);
        context = this;
        sharedPref = new SharedPref(this);
        findviews();
        if (getIntent() != null) {
            st_searchtxtname = getIntent().getStringExtra("searchtextname");
            st_makename = getIntent().getStringExtra("makename");
            // getSerializableExtra returns null for a missing extra, so an absent list replaces
            // the empty ArrayList the field was initialised with.
            fuelTypeArrayList = (ArrayList<FuelTypeListItem>) getIntent().getSerializableExtra("fueltypearraylist");
            modelOptionListItemArrayList = (ArrayList<ModelOptionListItem>) getIntent().getSerializableExtra("modeloptionlist");
            varientListItemArrayList = (ArrayList<VarientListItem>) getIntent().getSerializableExtra("varientlist");
            res_makeid = getIntent().getStringExtra("response_makeid");
            res_modid = getIntent().getStringExtra("response_modid");
            name_fuel = getIntent().getStringExtra("namefuel");
            name_model = getIntent().getStringExtra("namemodel");
            name_varient = getIntent().getStringExtra("namevarient");
            st_eftid = getIntent().getStringExtra("eftid");
        }
        searchview.setText(st_searchtxtname);
        tv_makename.setText(st_makename);
        // Must run after findviews, which attaches the layout managers, and after the intent
        // reads, which supply the lists and names.
        Func_Adapter();

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void Func_Adapter() {
        //fuel type listing
        adapter_fuelTypeList = new CarDetailAdapter_FuelTypeList(context, fuelTypeArrayList, this, name_fuel);
        rv_filter.setAdapter(adapter_fuelTypeList);
        //model option listing
        adapter_modelOption = new CarDetailAdapter_ModelOption(context, modelOptionListItemArrayList, this, name_model);
        rv_modeloptions.setAdapter(adapter_modelOption);
        //varient listing
        adapter_varientList = new CarDetailAdapter_VarientList(context, varientListItemArrayList, this, name_varient);
        rv_varientoptions.setAdapter(adapter_varientList);

    }

    private void findviews() {
        lottie = new lottiedialogfragment(this);
        ll_varient = findViewById(R.id.ll_varient);
        ll_modeloptions = findViewById(R.id.ll_modeloptions);
        searchview = findViewById(R.id.searchview1);
        img_home = findViewById(R.id.img_home1);
        ll_varient = findViewById(R.id.ll_varient);
        ll_modeloptions = findViewById(R.id.ll_modeloptions);
        tv_makename = findViewById(R.id.tv_makename);
        rv_filter = findViewById(R.id.rv_filter);
        rv_modeloptions = findViewById(R.id.rv_modeloptions);
        rv_varientoptions = findViewById(R.id.rv_varientoptions);

        //row-wise wrapping arrangement
        flexlayout1 = new FlexboxLayoutManager(context);
        flexlayout1.setFlexDirection(FlexDirection.ROW);
        flexlayout1.setJustifyContent(JustifyContent.FLEX_START);
        rv_filter.setLayoutManager(flexlayout1);
        //row-wise wrapping arrangement
        flexlayout1 = new FlexboxLayoutManager(context);
        flexlayout1.setFlexDirection(FlexDirection.ROW);
        flexlayout1.setJustifyContent(JustifyContent.FLEX_START);
        rv_modeloptions.setLayoutManager(flexlayout1);
        //row-wise wrapping arrangement
        flexlayout1 = new FlexboxLayoutManager(context);
        flexlayout1.setFlexDirection(FlexDirection.ROW);
        flexlayout1.setJustifyContent(JustifyContent.FLEX_START);
        rv_varientoptions.setLayoutManager(flexlayout1);

    }


    @Override
    public void onfuelSelected(String st_eftid) {
        // The loading dialog stays up until the observer runs, which cancels it whatever status
        // comes back.
        lottie.show();
        this.st_eftid = st_eftid;
        final HashMap<String, String> map = new HashMap<>();
        map.put("makeId", res_makeid);
        map.put("modId", res_modid);
        map.put("eftId", st_eftid);
        Log.e("-->cardetail-->", map.toString());
        System.out.println("==req--car detil--" + map);

        // The view model returns LiveData, and onChanged runs on the main thread once a response
        // is posted, so views can be updated directly inside it.
        cardetail_filterViewModel.filterFuelTypedata(map).observe(DetailPage_FilterActivity.this, new Observer<FilterFuelTypeResponse>() {
            @Override
            public void onChanged(FilterFuelTypeResponse filterFuelTypeResponse) {
                lottie.cancel();

                Commons.hideProgress();
                System.out.println("===res=car details==" + filterFuelTypeResponse.toString());
                // Only status "1" changes the lists; any other status just closes the dialog and
                // leaves the current choices on screen.
                if (filterFuelTypeResponse.status.equals("1")) {

                    // Old model options are dropped first, so a new fuel type never shows options
                    // from the previous one. If the response is empty, the section is hidden and
                    // the list stays empty.
                    modelOptionListItemArrayList.clear();
                    fuelModelOptionList = filterFuelTypeResponse.data.modelOptionList;
                    if (fuelModelOptionList.size() == 0) {
                        ll_modeloptions.setVisibility(View.GONE);
                        Commons.Alert_custom(context, "Model list not available, Please choose another Fuel Type");
                    } else {

                        for (int i = 0; i < fuelModelOptionList.size(); i++) {
                            ll_modeloptions.setVisibility(View.VISIBLE);
                            // Copies only moId and modelOptions into the CarDetail list type the
                            // adapter takes; for example, three returned options give three list
                            // items.
                            modelOptionListItemArrayList.add(new ModelOptionListItem(fuelModelOptionList.get(i).moId, fuelModelOptionList.get(i).modelOptions));
                        }
                        Func_ModelOptionAdapter();
                    }

                }
            }
        });
    }

    /**
     * Rebuilds the model-option adapter without the intent's preselected name and hides the
     * variant section, whose items belonged to the earlier choice.
     */
    private void Func_ModelOptionAdapter() {
        adapter_modelOption = new CarDetailAdapter_ModelOption(context, modelOptionListItemArrayList, this, name_model1);
        rv_modeloptions.setAdapter(adapter_modelOption);

        ll_varient.setVisibility(View.GONE);
    }

    @Override
    public void onmodelOptionSelected(String moid, String modelname) {
        lottie.show();
        final HashMap<String, String> map = new HashMap<>();
        map.put("makeId", res_makeid);
        map.put("modId", res_modid);
        map.put("eftId", st_eftid);
        // The map is the fuel request plus moId; for example, make 5, model 9 and fuel 2 with moId
        // 14 produce four keys. The modelname argument is not sent.
        map.put("moId", moid);

        Log.e("-->cardetail-->", map.toString());
        System.out.println("==req--car detil--" + map);

        cardetail_filterViewModel.filtermodeloption(map).observe(DetailPage_FilterActivity.this, new Observer<Response_FilterModelOption>() {
            @Override
            public void onChanged(Response_FilterModelOption filterModelOptionResponse) {
                lottie.cancel();

                Commons.hideProgress();
                System.out.println("===res=car details==" + filterModelOptionResponse.toString());
                if (filterModelOptionResponse.status.equals("1")) {

                    varientListItemArrayList.clear();
                    modelVarientList = filterModelOptionResponse.data.varientList;
                    // An empty variant list only shows an alert; unlike the fuel step, the
                    // section's visibility is left as it was.
                    if (modelVarientList.size() == 0) {
                        Commons.Alert_custom(context, "Varient list not available, Please choose another model options");
                    } else {

                        ll_varient.setVisibility(View.VISIBLE);
                        for (int i = 0; i < modelVarientList.size(); i++) {

                            varientListItemArrayList.add(new VarientListItem(modelVarientList.get(i).mainId, modelVarientList.get(i).varientCode));
                        }
                        Func_VarientAdapter();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the variant adapter from the refilled list without the intent's preselected name.
     */
    private void Func_VarientAdapter() {
        adapter_varientList = new CarDetailAdapter_VarientList(context, varientListItemArrayList, this, name_varient1);
        rv_varientoptions.setAdapter(adapter_varientList);
    }


    @Override
    public void onVarientOption(String carid) {
        // Handler() binds to the calling thread's looper, which is the main thread here. After 700
        // ms the variant's id is set under "carid" with RESULT_OK and the activity finishes,
        // handing the id to the launcher's result callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("carid", carid);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 700);
    }


}
