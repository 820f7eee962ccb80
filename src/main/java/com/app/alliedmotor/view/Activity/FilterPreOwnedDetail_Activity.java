/*
 * Lets the user build a pre-owned car filter and hands it to a tab screen as a sticky EventBus
 * event. At start the make list is fetched. Confirming a make fetches its models, and confirming a
 * model fetches its years. Each of these pickers returns without showing anything while its size
 * counter is zero, so it opens only once its response has arrived. Mileage, transmission, fuel and
 * colours come from fixed string arrays, and engine, variant and doors are typed. Every picker
 * writes pending values into shared fields, and Go reads those fields and posts them in one
 * object.
 */
package com.app.alliedmotor.view.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Login12.Service_YearbyMakename;
import com.app.alliedmotor.model.Pojo_PreOwnedFilter;
import com.app.alliedmotor.model.Response_CarMakeList;
import com.app.alliedmotor.model.Response_CarModelList;
import com.app.alliedmotor.model.Sample.Response_YearbyMakemodel;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularEditText;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.viewmodel.PreownedCardetail_FilterViewModel;
import com.app.alliedmotor.viewmodel.PreownedviewModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Pickers write the pending choices into this activity's fields and the Go button reads them back;
 * the ViewModels and the year service only supply the server lists.
 */
public class FilterPreOwnedDetail_Activity extends AppCompatActivity {
    ImageView img_home_back;
    CustomRegularButton bt_go,bt_advanced;
    SharedPref sharedPref;
    LinearLayout ll_advanced;
    PreownedviewModel preownedviewModel;
    PreownedCardetail_FilterViewModel preownedCardetail_filterViewModel;
    Context context;
    /**
     * Display fields. The picker-backed ones change only on a picker's confirm or a make change,
     * so their text is the last confirmed choice, which the cancel listeners of the fixed-list
     * pickers read back.
     */
    CustomRegularEditText et_door,et_engine,et_body_condition,et_descrption,et_dealer_warranty,et_make,et_model,et_year,et_maxyear,et_mileage,
            et_varient,et_transmission,et_fuel,et_exteriorcolor,et_interior_color;
    /**
     * Loading overlay shown while a make's models are being fetched; it is cancelled as soon as
     * any model response arrives.
     */
    lottiedialogfragment lottie;
    /**
     * Pending picks, empty until their picker first opens. Pickers overwrite them on opening and
     * on every scroll, and Go posts whatever they hold at that moment.
     */
    String temp_makelist="",temp_model="",temp_fuel="",temp_tranmission="",temp_year="",temp_maxyear="",temp_mileage="",temp_extcolor="",temp_intcolor="";
    /**
     * Server make list, replaced only by a status "1" make response, with makelistsize set beside
     * it.
     */
    ArrayList<Response_CarMakeList.DataItem> carmakelist = new ArrayList<Response_CarMakeList.DataItem>();
    /**
     * Server model list for the make last confirmed; emptied at the start of each model request.
     */
    ArrayList<Response_CarModelList.DataItem> carmodellist = new ArrayList<Response_CarModelList.DataItem>();
    /**
     * ip_makeid and ipmodelid are null until their picker has been confirmed, and Go posts them as
     * they are.
     */
    String ip_makeid,ipmodelid,ip_filteryear,tempvarient="",tempdoors="",temp_engine="";
    /**
     * Id arrays rebuilt each time a picker opens, parallel to that picker's label array, so a
     * wheel position maps a label to its id; for example, position 2 gives makeNames[2] and
     * str_makedid[2].
     */
    String [] str_modelid;String[] str_makedid; String[] str_yearfilter;
    /**
     * The size counters are set (and emptied) together with their lists, so each picker's
     * range matches its label array. For example, 5 makes give a range of 0..4. index stays 0 in
     * this class, so every picker preselects its first entry.
     */
    int makelistsize,modellistsize,filterlistsize,index=0;
    /**
     * Rows that the user taps; those listed in onCreate open their picker, and the make, model and
     * year rows are chained by gates.
     */
    ConstraintLayout ll_make,ll_model,ll_select_year,ll_mileage,ll_fueltype,ll_transmission,ll_exteriorcolor,ll_interior_color,ll_body_condition,ll_descrption,ll_dealer_warranty;
    /**
     * Rows around the typed engine, variant and door fields; no click listener is set on them.
     */
    LinearLayout ll_door,ll_enginetype,ll_varienttype;
    /**
     * Emptied when the years of a model are requested; each successful year response replaces it.
     */
    ArrayList<Response_YearbyMakemodel.DataItem> FlterYear = new ArrayList<Response_YearbyMakemodel.DataItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_owned_detail_);
        // Both ViewModels are scoped to this activity, so the same instances are returned for as
        // long as it lives, including across a configuration change.
        preownedCardetail_filterViewModel = ViewModelProviders.of(this).get(PreownedCardetail_FilterViewModel.class);
        preownedviewModel = ViewModelProviders.of(this).get(PreownedviewModel.class);
        // Kept so the listeners and callbacks below can build dialogs, toasts and alerts, since
        // this inside an anonymous class is the listener, not the activity.
        context=this;
        sharedPref = new SharedPref(this);
        // Views must be bound before the listeners below are attached, because every
        // setOnClickListener call runs on a field that findviews fills.
        findviews();
        // Until this response sets makelistsize, tapping the make row returns without showing a
        // dialog.
        WebServiceCall_MakeList();

        ll_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new make makes the old model and year meaningless, so their ids, pending
                // values and displayed text are cleared first. With temp_model empty the year row
                // stays locked until a model is confirmed again. ip_makeid is not cleared here
                // because the make picker sets it on opening.
                ipmodelid="";
                temp_model="";
                et_model.getText().clear();
                ip_filteryear="";
                temp_year="";
                et_year.getText().clear();
                Dialog_NumberPicker_MakeList();
            }
        });


        ll_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // temp_makelist is filled as the make picker opens and put back when it is closed
                // without confirming, so this gate passes once a make has been confirmed.
                if (temp_makelist.isEmpty()){
                    Commons.Alert_custom(context,"Please select the make options");
                }
                else {
                    Dialog_NumberPicker_ModelList();
                }
            }
        });

        ll_select_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // temp_model is likewise kept only when the model picker is confirmed, so the year
                // picker unlocks after a model has been chosen.
                if (temp_model.isEmpty()){
                    Commons.Alert_custom(context,"Please select the model options");
                }
                else {
                    Dialog_FilteredYear();
                }
            }
        });

        // The fixed-list pickers need no gate, as their entries come from string resources rather
        // than a request.
        ll_mileage.setOnClickListener(view -> Dialog_Mileage());
        ll_transmission.setOnClickListener(view -> Dialog_Transmission());
        ll_fueltype.setOnClickListener(view -> Dialog_Fuel());
        ll_exteriorcolor.setOnClickListener(view -> Dialog_ExteriorSell());
        ll_interior_color.setOnClickListener(view -> Dialog_InteriorSell());
        bt_advanced.setOnClickListener(view -> {
            // The button label alternates with the advanced section's state.
            if (ll_advanced.isShown()) {
                bt_advanced.setText("Advanced Options");
                ll_advanced.setVisibility(View.GONE);
            } else {
                bt_advanced.setText("-");
                ll_advanced.setVisibility(View.VISIBLE);
            }
        });

        img_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back button, leaving without posting any filter.
                onBackPressed();
            }
        });

        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // postSticky keeps the event in EventBus after posting, so a subscriber that
                // registers later still receives it. The argument order must match the
                // Pojo_PreOwnedFilter constructor. The year sent is temp_year, which the make/model
                // year picker writes. Engine, variant and doors are
                // typed, so they are read as they stand now.
                temp_engine = et_engine.getText().toString().trim();
                tempvarient = et_varient.getText().toString().trim();
                tempdoors = et_door.getText().toString().trim();
                EventBus.getDefault().postSticky(new Pojo_PreOwnedFilter
                        (ip_makeid,ipmodelid,temp_year,temp_maxyear,temp_mileage,temp_engine,temp_tranmission,temp_fuel,tempvarient,tempdoors,temp_extcolor,temp_intcolor));
                // The tab screen is opened at tab "3", passed as a string extra. This screen then
                // finishes, so back from the tab screen does not return here.
                Intent intent = new Intent(FilterPreOwnedDetail_Activity.this,NewCar_Tablayout_Activity_static.class);
                intent.putExtra("tab_position","3");
                startActivity(intent);
                finish();
            }
        });


    }

    /**
     * Binds the views that the listeners use and creates the loading overlay; it must run after
     * setContentView, since findViewById searches the layout set there.
     */
    private void findviews() {
        lottie = new lottiedialogfragment(this);
        img_home_back = findViewById(R.id.img_home_back);
        bt_go = findViewById(R.id.bt_go);
        bt_advanced = findViewById(R.id.bt_advanced);
        ll_advanced = findViewById(R.id.ll_advanced);
        et_make = findViewById(R.id.et_make);
        et_model = findViewById(R.id.et_model);
        et_year = findViewById(R.id.et_year);
        et_mileage = findViewById(R.id.et_mileage);
        et_engine = findViewById(R.id.et_engine);
        et_varient = findViewById(R.id.et_varient);
        et_transmission = findViewById(R.id.et_transmission);
        et_fuel = findViewById(R.id.et_fuel);
        et_door = findViewById(R.id.et_door);
        et_exteriorcolor = findViewById(R.id.et_exteriorcolor);
        et_interior_color = findViewById(R.id.et_interior_color);
        ll_make = findViewById(R.id.ll_make);
        ll_model = findViewById(R.id.ll_model);
        ll_fueltype = findViewById(R.id.ll_fueltype);
        ll_transmission = findViewById(R.id.ll_transmission);
        ll_select_year = findViewById(R.id.ll_select_year);
        ll_mileage = findViewById(R.id.ll_mileage);
        ll_varienttype = findViewById(R.id.ll_varienttype);
        ll_enginetype = findViewById(R.id.ll_enginetype);
        ll_door = findViewById(R.id.ll_door);
        ll_exteriorcolor = findViewById(R.id.ll_exteriorcolor);
        ll_interior_color = findViewById(R.id.ll_interior_color);
    }



///////////////////////////////////////////////////////////////////////////////////////////////////////
// show those years which are based on the selected make and model
//////////////////////////////////////////////////////////////////////////////////////////////////////

    private void Dialog_FilteredYear() {
        // No years held yet, because the request has not answered, was not status "1" or returned
        // an empty list, means the tap does nothing.
        if (filterlistsize == 0) return;

        // Bottom sheet built from a plain Dialog: transparent window background, pinned to the
        // bottom, full width and as tall as its content.
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        // Range 0..filterlistsize-1 matches the year labels; for example, 3 years give 0..2.
        // Wrapping is off, so scrolling stops at both ends.
        numberPicker.setMaxValue(filterlistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        // Both arrays hold the same year strings; the labels go to the wheel and str_yearfilter is
        // what the scroll listener reads.
        final String[] yearNames = new String[FlterYear.size()];
        str_yearfilter = new String[FlterYear.size()];
        for (int i=0;i<FlterYear.size();i++){
            yearNames[i]=FlterYear.get(i).year;
            str_yearfilter[i]=FlterYear.get(i).year;
        }
        numberPicker.setDisplayedValues(yearNames);
        // Preselecting the first entry means confirming without scrolling still gives a year;
        // closing without confirming puts back the year chosen before.
        String year_before = temp_year, filteryear_before = ip_filteryear;
        dialog.setOnCancelListener(d -> { temp_year = year_before; ip_filteryear = filteryear_before; });
        temp_year = yearNames[index];
        ip_filteryear = str_yearfilter[index];

        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() does not fire the cancel listener, so the confirmed year stays in
                // temp_year.
                et_year.setText(temp_year);
                dialog.dismiss();
            }
        });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal indexes the same array that was handed to the picker.
                temp_year =str_yearfilter[newVal];
            }
        });
        dialog.show();


    }




///////////////////////////////////////////////////////////////////////////////////////////////////////
//                                 MAKE LIST SERVICE CALL
//////////////////////////////////////////////////////////////////////////////////////////////////////
    private void WebServiceCall_MakeList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("isPreowned","yes");
        preownedCardetail_filterViewModel.getcarmakelist(map).observe(this, new Observer<Response_CarMakeList>() {
            @Override
            public void onChanged(Response_CarMakeList response_carMakeList) {
                // Only statuses "1" and "0" are acted on; any other status leaves the make list
                // and its size as they were.
                if (response_carMakeList.status.equals("1"))
                {
                    System.out.println("===res=preowned=makelist=" + response_carMakeList.data.toString());
                    // The size and the list are set together so the make picker's range matches
                    // its labels.
                    makelistsize = response_carMakeList.data.size();
                    carmakelist = response_carMakeList.data;
                    Log.i("res-=preownr maklist0->",response_carMakeList.message);
                }
                else if (response_carMakeList.status.equals("0")) {
                    Log.i("r=preownr maklist->",response_carMakeList.message);

                    System.out.println("===r=preownr maklist="+response_carMakeList.data);
                    // On status "0" the server message is shown and makelistsize keeps its value,
                    // 0 on a first load, so the make row stays inert.
                    Toast.makeText(context, response_carMakeList.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



///////////////////////////////////////////////////////////////////////////////////////////////////////
//                                 MODELLIST SERVICE CALL
//////////////////////////////////////////////////////////////////////////////////////////////////////
    private void WebServiceCall_ModelList() {
        // Shown before the request so the user sees the wait after confirming a make; every
        // response cancels it.
        lottie.show();
        HashMap<String, String> map = new HashMap<>();
        // The make id comes from the make picker at the moment of confirming. The models of the
        // make before are dropped, so the model picker waits for this make's list.
        carmodellist = new ArrayList<>();
        modellistsize = 0;
        // ip_makeid is the id that the make picker held when its confirm button was pressed.
        map.put("make_id", ip_makeid);
        map.put("isPreowned","yes");
        System.out.println("url-modellist->" + map);
        Log.e("--modellist--->", map.toString());
        // Observed on this activity's lifecycle like the make list; the observer is registered
        // anew on each confirmed make.
        preownedCardetail_filterViewModel.getCarModeldata(map).observe(this, new Observer<Response_CarModelList>() {
            @Override
            public void onChanged(Response_CarModelList response_carModelList) {
                // Both the overlay and any common progress indicator are closed first, whatever
                // the status.
                lottie.cancel();
                Commons.hideProgress();
                System.out.println("===res=car model list=" + response_carModelList.message);
                // On status "1" the list and its size become the model picker's data. On "0" the
                // list stays empty from the reset above, so the model row does nothing when
                // tapped.
                if (response_carModelList.status.equals("1")) {
                    carmodellist = response_carModelList.data;
                    modellistsize = carmodellist.size();
                }
                else if(response_carModelList.status.equals("0")){
                    Toast.makeText(context, response_carModelList.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



///////////////////////////////////////////////////////////////////////////////////////////////////////
//                                  MAKE LIST NUMBER PICKER
//////////////////////////////////////////////////////////////////////////////////////////////////////

    private void Dialog_NumberPicker_MakeList() {
        // The make list has not arrived, or came back empty, so no picker is shown.
        if (makelistsize == 0) return;
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        // Range 0..makelistsize-1 matches makeNames; for example, 5 makes give 0..4.
        numberPicker.setMaxValue(makelistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        // Names label the wheel and str_makedid keeps each make's mkid at the same position.
        final String[] makeNames = new String[carmakelist.size()];
        str_makedid = new String[carmakelist.size()];
        for (int i=0;i<carmakelist.size();i++){
            makeNames[i]=carmakelist.get(i).makename;
            str_makedid[i]=carmakelist.get(i).mkid;
        }
        numberPicker.setDisplayedValues(makeNames);
      // Opening the picker already sets the make and its id to the first entry, before any
      // confirm; closing it without confirming puts back the make chosen before.
        String make_before = temp_makelist, makeid_before = ip_makeid;
        dialog.setOnCancelListener(d -> { temp_makelist = make_before; ip_makeid = makeid_before; });
      temp_makelist = makeNames[index];
        ip_makeid = str_makedid[index];

        // Confirm shows the make and closes the dialog without firing the cancel listener. It then
        // requests that make's models with the ip_makeid now held.
        dialog_addquote.setOnClickListener(view -> {
                et_make.setText(temp_makelist);
                dialog.dismiss();
            WebServiceCall_ModelList();
        });
        // Scrolling moves the name and id together, so they refer to the same make.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_makelist=makeNames[newVal];
                ip_makeid=str_makedid[newVal];
            }
        });
       dialog.show();
    }




///////////////////////////////////////////////////////////////////////////////////////////////////////
//                                  MODEL LIST NUMBER PICKER
//////////////////////////////////////////////////////////////////////////////////////////////////////

    private void Dialog_NumberPicker_ModelList() {
        // No models are held for the confirmed make yet, or the last request failed, so the tap is
        // ignored.
        if (modellistsize == 0) return;
        // Model picker. Labels come from modelName, and str_modelid holds the matching modid at
        // the same position.
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        // Range 0..modellistsize-1 matches modelNames; for example, 4 models give 0..3.
        numberPicker.setMaxValue(modellistsize - 1);
        numberPicker.setMinValue(0);
        numberPicker.setWrapSelectorWheel(false);
        final String[] modelNames = new String[carmodellist.size()];
        str_modelid = new String[carmodellist.size()];
        for (int i=0;i<carmodellist.size();i++){
            modelNames[i]=carmodellist.get(i).modelName;
            str_modelid[i]=carmodellist.get(i).modid;
        }
        numberPicker.setDisplayedValues(modelNames);
        // Opening the picker already sets the model and its id to the first entry, before any
        // confirm; closing it without confirming puts back the model chosen before.
        String model_before = temp_model, modelid_before = ipmodelid;
        dialog.setOnCancelListener(d -> { temp_model = model_before; ipmodelid = modelid_before; });
        temp_model = modelNames[index];
        ipmodelid = str_modelid[index];

         // Confirm shows the model and requests its years with the make and model ids now held,
         // then closes without firing the cancel listener.
         dialog_addquote.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                et_model.setText(temp_model);
                WebServiceCall_Filteryear();
                dialog.dismiss();
             }
         });

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The name and id change together, so the year request always uses the id of the
                // model shown.
                temp_model =modelNames[newVal];
                ipmodelid =str_modelid[newVal];
            }
        });
        dialog.show();
    }




///////////////////////////////////////////////////////////////////////////////////////////////////////
//                                YEAR BY MAKE MODEL SERVICE CALL
//////////////////////////////////////////////////////////////////////////////////////////////////////


    private void WebServiceCall_Filteryear() {
        HashMap<String, String> map = new HashMap<>();
        map.put("make", ip_makeid);
        map.put("model", ipmodelid);
        // The years of the model before are dropped, so the year picker waits for this model's.
        FlterYear = new ArrayList<>();
        filterlistsize = 0;
        // The path is appended straight to BASE_URL, so BASE_URL must end with a slash for the URL
        // to be valid.
        String url = Constants.BASE_URL + "v1/model-year-by-make-model";
        // The service is handed the URL, the map and this callback; the success method receives
        // the parsed response.
        new Service_YearbyMakename(url, map, new ResponseInterface.YearByMakeInterface()  {

            @Override
            public void onYearByMakeSuccess(Response_YearbyMakemodel response_yearbymake) {


                System.out.println("---year-- based on make===" + response_yearbymake.toString());


                // Any status other than "1" leaves the year list empty.
                if (response_yearbymake.getStatus().equals("1")) {
                    // The list and its size are set together so the year picker's range matches
                    // its labels.
                    FlterYear = response_yearbymake.data;
                    filterlistsize=response_yearbymake.data.size();



                }
            }
        });

    }

    /**
     * Fuel picker over the Fuel string array; like the other fixed-list pickers it follows the
     * same show, preselect, confirm and cancel pattern.
     */
    private void Dialog_Fuel() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String[] fuel_array = getResources().getStringArray(R.array.Fuel);
        numberPicker.setMaxValue(fuel_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(fuel_array);
        // Opening already makes the first fuel pending, so confirming without scrolling picks it.
        temp_fuel = fuel_array[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_fuel.setText(temp_fuel);
                dialog.dismiss();
            }
        });
        // Closing without confirming sets the pending fuel back to the field's text: the last
        // confirmed fuel, or an empty string if none was confirmed yet, which Go then posts.
        dialog.setOnCancelListener(d -> temp_fuel = et_fuel.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_fuel = fuel_array[newVal];
            }
        });
        dialog.show();
    }






    /**
     * Transmission picker over the Transmission string array, writing temp_tranmission and
     * et_transmission.
     */
    private void Dialog_Transmission() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String[] transmission_array = getResources().getStringArray(R.array.Transmission);
        numberPicker.setMaxValue(transmission_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(transmission_array);
        // Opening makes the first transmission pending, so confirming at once picks it.
        temp_tranmission = transmission_array[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_transmission.setText(temp_tranmission);
                dialog.dismiss();
            }
        });
        // A closed dialog restores the last confirmed transmission from the field, or an empty
        // string if none was confirmed.
        dialog.setOnCancelListener(d -> temp_tranmission = et_transmission.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_tranmission = transmission_array[newVal];
            }
        });
        dialog.show();
    }



    /**
     * Year picker over the fixed Min_Year_Preowned array. It writes the same temp_year and et_year
     * as the make/model year picker, so whichever confirmed last decides the year Go posts.
     */
    private void Dialog_Year() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String[] Min_Year_Preowned = getResources().getStringArray(R.array.Min_Year_Preowned);
        numberPicker.setMaxValue(Min_Year_Preowned.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(Min_Year_Preowned);
       // With no cancel listener set here, closing without confirming leaves this first year, or
       // the last one scrolled to, in temp_year.
       temp_year = Min_Year_Preowned[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_year.setText(temp_year);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
               temp_year = Min_Year_Preowned[newVal];
            }
        });
        dialog.show();
    }



    /**
     * Picker over the Year string array. Its pick goes to temp_maxyear, which Go posts right after
     * temp_year.
     */
    private void Dialog_Year_max() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String[] Year_array = getResources().getStringArray(R.array.Year);
        numberPicker.setMaxValue(Year_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(Year_array);
        // Opening makes the first entry pending; no cancel listener is set, so closing keeps it.
        temp_maxyear = Year_array[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_maxyear.setText(temp_maxyear);
                dialog.dismiss();
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_maxyear = Year_array[newVal];
            }
        });
        dialog.show();
    }


    /**
     * Mileage picker over the Mileage string array, writing temp_mileage and et_mileage.
     */
    private void Dialog_Mileage() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String[] Mileage_array = getResources().getStringArray(R.array.Mileage);
        numberPicker.setMaxValue(Mileage_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(Mileage_array);
        // The first entry is pending as soon as the picker opens.
        temp_mileage = Mileage_array[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_mileage.setText(temp_mileage);
                dialog.dismiss();
            }
        });
        // Cancelling puts back the last confirmed mileage from the field, or an empty string if
        // none was confirmed.
        dialog.setOnCancelListener(d -> temp_mileage = et_mileage.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_mileage = Mileage_array[newVal];
            }
        });
        dialog.show();
    }



    /**
     * Exterior colour picker over the exterior_sell string array, writing temp_extcolor and
     * et_exteriorcolor.
     */
    private void Dialog_ExteriorSell() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String[] Exterior_array = getResources().getStringArray(R.array.exterior_sell);
        numberPicker.setMaxValue(Exterior_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(Exterior_array);
        temp_extcolor = Exterior_array[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_exteriorcolor.setText(temp_extcolor);
                dialog.dismiss();
            }
        });
        // Cancelling restores the last confirmed exterior colour from the field, or an empty
        // string if none was confirmed.
        dialog.setOnCancelListener(d -> temp_extcolor = et_exteriorcolor.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_extcolor = Exterior_array[newVal];
            }
        });
        dialog.show();
    }



    /**
     * Interior colour picker over the interior_sell string array, writing temp_intcolor and
     * et_interior_color.
     */
    private void Dialog_InteriorSell() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.bottomsheet_numberpicker);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker numberPicker = dialog.findViewById(R.id.numberpicker);
        CustomRegularTextview dialog_addquote = dialog.findViewById(R.id.dialog_addquote);
        numberPicker.setWrapSelectorWheel(false);
        final String[] Interior_array = getResources().getStringArray(R.array.interior_sell);
        numberPicker.setMaxValue(Interior_array.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(Interior_array);
        temp_intcolor = Interior_array[index];
        dialog_addquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_interior_color.setText(temp_intcolor);
                dialog.dismiss();
            }
        });
        // Cancelling restores the last confirmed interior colour from the field, or an empty
        // string if none was confirmed.
        dialog.setOnCancelListener(d -> temp_intcolor = et_interior_color.getText().toString());
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                temp_intcolor = Interior_array[newVal];
            }
        });
        dialog.show();
    }
}
