/*
 * Shows the signed-in user's favourite cars in a list where items can be ticked, then removed from
 * favourites or sent to the quote list. Func_ShowFavourites checks the stored JWT token and either
 * fetches the list through the view model or shows a login prompt. It runs from onCreateView and
 * again on every resume. Each fetch replaces dataItemArrayList and rebuilds the adapter, whose
 * selection callback keeps selected_data, the list of chosen fav ids, in step with each item's
 * selected flag. Delete and add-to-quote both rebuild selected_data from those flags, post the ids
 * as indexed car_id fields, and then reload the list.
 */
package com.app.alliedmotor.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.DeleteFavourite.Response_DeleteFavourite;
import com.app.alliedmotor.model.MyFavourite.DataItem;
import com.app.alliedmotor.model.MyFavourite.Response_MyFavourite;
import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Adapter.MyFavourite_Adapter;
import com.app.alliedmotor.viewmodel.MyFavoouriteviewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_Favourite extends Fragment implements MyFavourite_Adapter.I_MyFavourite {

    /**
     * The inflated layout is cached here, so later onCreateView calls return the same view without
     * repeating setup.
     */
    View view;
    Context context;
    MyFavoouriteviewModel myFavoouriteviewModel;
    RecyclerView rv_favourite;
    LinearLayoutManager linearLayoutManager;
    /**
     * Replaced by each successful fetch; the checkbox listener and the request builders read
     * whatever list this field holds when they run.
     */
    ArrayList<DataItem> dataItemArrayList = new ArrayList<>();
    MyFavourite_Adapter myFavourite_adapter;
    SharedPref sharedPref;
    LinearLayout loading_ll;
    RelativeLayout main_ll;
    LinearLayout ll_product_no_found;
    int[] list_fav;
    /**
     * Fav ids of the ticked items, kept free of duplicates by contains checks; cleared by every
     * fetch response and rebuilt from item flags before each delete or quote request.
     */
    ArrayList<String> selected_data = new ArrayList<>();
    CheckBox checkbox;
    CustomTextViewSemiBold tv_loginfeature;
    LinearLayout ll_loginfeature_text;
    LinearLayout ll_loginfeature;
    LinearLayout ll_empty;
    ArrayList<Boolean> selectedFlags = new ArrayList<>();
    CustomRegularButton bt_addtoquote, bt_delete;
    LinearLayout button_ll;
    /**
     * Used together to delay the delete by one second after a tap; see the delete button listener.
     */
    Runnable deleteRunnable;
    Handler deleteHandler;
    lottiedialogfragment lottie;
    MyDataBase myDataBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup runs only the first time; when the fragment's view is recreated, the cached view
        // and its listeners are reused.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_favourite_relative, container, false);
            myFavoouriteviewModel = ViewModelProviders.of(this).get(MyFavoouriteviewModel.class);
            context = getActivity();
            sharedPref = new SharedPref(context);

            findviews();
            Func_ShowFavourites();


            ll_loginfeature_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    // Finishing the host activity removes this screen from the back stack, so
                    // leaving the login screen does not return here.
                    getActivity().finish();
                }
            });

            bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing any pending run before posting a new one debounces taps: taps at 0
                    // ms and 600 ms give a single delete at 1600 ms.
                    deleteHandler.removeCallbacks(deleteRunnable);
                    deleteHandler.postDelayed(deleteRunnable, 1000);

                }
            });

            // The click listener above reads these fields only when tapped, so assigning them
            // after it is set still works.
            deleteHandler = new Handler();
            deleteRunnable = new Runnable() {
                @Override
                public void run() {
                    // The emptiness check happens when the runnable fires, so it sees selections
                    // made during the one-second delay.
                    if (selected_data.size() == 0) {
                        Commons.Alert_custom(context, "Please Select an item");

                    } else {
                        Apicall_DeleteFavourite(selected_data);
                    }
                }
            };

            bt_addtoquote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected_data.size() == 0) {

                        Commons.Alert_custom(context, "Please Select an item");

                    } else {
                        Api_AddQuote(selected_data);

                    }

                }
            });
        }


        // Unlike the listeners above, this one is set on every onCreateView call, replacing the
        // previous listener on the cached view.
        tv_loginfeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });


        return view;
    }


    /**
     * A null or empty token shows only the login prompt, hiding the loader, the empty state and
     * the list.
     */
    public void Func_ShowFavourites() {
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            ApiCall_MyFavourite();
        } else {

            loading_ll.setVisibility(View.GONE);
            ll_loginfeature.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            main_ll.setVisibility(View.GONE);
        }
    }


    /**
     * The list argument is the same object as selected_data, so after the rebuild below its size
     * matches the number of ticked items and the index loop stays in range.
     */
    private void Api_AddQuote(ArrayList<String> list) {
        HashMap<String, String> param = new HashMap<>();
        param.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        // Rebuilding from item flags makes the request follow what the adapter shows as ticked.
        selected_data.clear();
        for (int i = 0; i < dataItemArrayList.size(); i++) {
            if (dataItemArrayList.get(i).isSelected()) {

                selected_data.add(dataItemArrayList.get(i).getFav_id());
            }
        }
        System.out.println("===ss====" + selected_data.size());
        HashMap<String, String> params_new = new HashMap<>();


        // Ids become indexed form fields: selected fav ids 7 and 9 give car_id[0]=7 and
        // car_id[1]=9.
        for (int i = 0; i < list.size(); i++) {
            params_new.put("car_id[" + i + "]", selected_data.get(i));

        }
        // Each item goes to the quote with quantity 1, marked as coming from favourites, with
        // blank colour choices.
        params_new.put("type", "favorite");
        params_new.put("quantity", "1");
        params_new.put("exterior_color", "");
        params_new.put("interior_color", "");

        lottie.show();
        // This observer is bound to the fragment's lifecycle, so it runs only while the fragment
        // and its view are there.
        myFavoouriteviewModel.addquoteLiveData(param, params_new).observe(this, new Observer<Response_Addquote>() {
            @Override
            public void onChanged(Response_Addquote res) {
                Commons.hideProgress();
                lottie.cancel();
                loading_ll.setVisibility(View.GONE);
                // Status 0 only logs, and any other status besides 1 only dismisses the loaders.
                if (res.status.equals("1")) {
                    System.out.println("===res=addquote=" + res.toString());
                    Log.i("fav_frag-->", res.toString());
                    ApiCall_MyFavourite();
                    // Switches the host activity's category tabs to the second tab. This expects
                    // that activity's layout to contain a TabLayout with id rv_categories holding
                    // at least two tabs.
                    TabLayout tabLayout = getActivity().findViewById(R.id.rv_categories);
                    tabLayout.getTabAt(1).select();
                    Commons.Alert_custom(context, "Selected items are added to the quotation list");
                } else if (res.status.equals("0")) {
                    Log.i("-->res addquote==", res.toString());
                }
            }

        });

    }

    /**
     * Must run after the view is inflated and before any API call, since the callbacks use lottie,
     * loading_ll and the other views found here.
     */
    private void findviews() {
        lottie = new lottiedialogfragment(context);

        checkbox = view.findViewById(R.id.checkbox);
        rv_favourite = view.findViewById(R.id.rv_favourite);
        bt_delete = view.findViewById(R.id.bt_delete);
        bt_addtoquote = view.findViewById(R.id.bt_addtoquote);
        loading_ll = view.findViewById(R.id.loading_ll);
        main_ll = view.findViewById(R.id.main_ll);
        tv_loginfeature = view.findViewById(R.id.tv_loginfeature);
        ll_loginfeature_text = view.findViewById(R.id.ll_loginfeature_text);
        ll_loginfeature = view.findViewById(R.id.ll_loginfeature);
        ll_empty = view.findViewById(R.id.ll_empty);
        button_ll = view.findViewById(R.id.button_ll);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_favourite.setLayoutManager(linearLayoutManager);
        rv_favourite.setHasFixedSize(true);

    }

    /**
     * Binding to the view lifecycle owner stops this observer when the fragment's view is
     * destroyed.
     */
    private void ApiCall_MyFavourite() {
        HashMap<String, String> param = new HashMap<>();
        param.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        loading_ll.setVisibility(View.VISIBLE);
        myFavoouriteviewModel.getmyfavouritedata(param).observe(getViewLifecycleOwner(), new Observer<Response_MyFavourite>() {
            @Override
            public void onChanged(Response_MyFavourite res) {

                Commons.hideProgress();
                loading_ll.setVisibility(View.GONE);
                // Every response clears the selection, since the list it referred to is being
                // replaced or emptied.
                selected_data.clear();
                if (res.getStatus().equals("1")) {
                    System.out.println("===res=my favouirte=" + res.toString());
                    Log.i("fav_frag-->", res.toString());
                    // The list reference is replaced, so func_adapter builds a new adapter instead
                    // of notifying the old one.
                    dataItemArrayList = res.getData();

                    main_ll.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    button_ll.setVisibility(View.VISIBLE);
                    func_adapter();

                } else if (res.getStatus().equals("0")) {

                    // Status 0 is treated as having no favourites: the empty state replaces both
                    // the list and the action buttons.
                    Log.i("-->res onstaus0==", res.toString());
                    Commons.hideProgress();
                    ll_empty.setVisibility(View.VISIBLE);
                    main_ll.setVisibility(View.GONE);
                    button_ll.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Called after each successful fetch; a new adapter is created and the select-all listener is
     * set again, replacing the old one.
     */
    private void func_adapter() {

        myFavourite_adapter = new MyFavourite_Adapter(context, dataItemArrayList, this);
        rv_favourite.setAdapter(myFavourite_adapter);

        // Only true flags are added, so selectedFlags holds one entry per item that arrived
        // already selected.
        for (DataItem dataItem : dataItemArrayList                                                                                                             )
        {
            //Adding boolean values
            if (dataItem.isSelected()) {
                selectedFlags.add(dataItem.isSelected());
            }
        }

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checking select-all marks every item and adds each fav id once; the inner loop
                // repeats for each item, but the contains check keeps the list duplicate-free.
                if (checkbox.isChecked()) {
                    for (DataItem dataitm :
                            dataItemArrayList) {


                        dataitm.setSelected(true);

                        for (int i = 0; i < dataItemArrayList.size(); i++) {

                            if (!selected_data.contains(dataItemArrayList.get(i).getFav_id())) selected_data.add(dataItemArrayList.get(i).getFav_id());

                        }
                    }

                } else {
                    // Unchecking clears every flag and the whole id list together, so the two stay
                    // consistent.
                    for (DataItem dataitm :
                            dataItemArrayList) {
                        dataitm.setSelected(false);
                    }
                    selected_data.clear();


                }
                // One full refresh lets the adapter redraw every row's tick at once.
                myFavourite_adapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Called by the adapter when a row is ticked or unticked. It rescans all items rather than
     * only the given one, so selected_data ends up following every item's flag.
     */
    @Override
    public void on_CarSelected(DataItem dataItem, int position) {

        Log.i("CarSelected==>", dataItem.getFav_id());
        System.out.println("---data---" + selected_data + "===" + position);
        for (int i = 0; i < dataItemArrayList.size(); i++) {
            if (dataItemArrayList.get(i).isSelected()) {

                // When the id list is empty the id is added directly, because the inner loop below
                // would not run at all.
                if (selected_data.size() == 0) {
                    selected_data.add(dataItemArrayList.get(i).getFav_id());

                } else {
                    for (int j = 0; j < selected_data.size(); j++) {
                        if (dataItemArrayList.get(i).getFav_id() != selected_data.get(j) && !selected_data.contains(dataItemArrayList.get(i).getFav_id())) {
                            selected_data.add(dataItemArrayList.get(i).getFav_id());

                        }

                    }
                }


            } else if (!dataItemArrayList.get(i).isSelected()) {
                for (int k = 0; k < selected_data.size(); k++) {
                    if (dataItemArrayList.get(i).getFav_id() == selected_data.get(k)) {
                        selected_data.remove(dataItemArrayList.get(i).getFav_id());

                    }
                }
            }


        }

        // Keeps the select-all box in step with the rows: with 3 items and 3 ids it is checked,
        // and with 2 ids it is unchecked. An empty list with no ids also counts as all selected.
        if (selected_data.size() == dataItemArrayList.size()) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);

        }
    }

    /**
     * Builds its request the same way as Api_AddQuote, with list again being selected_data itself,
     * so the index loop stays within the rebuilt ids.
     */
    private void Apicall_DeleteFavourite(ArrayList<String> list) {
        HashMap<String, String> param = new HashMap<>();
        param.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        Log.i("fav_frag-req->", "delete favourite request");
        selected_data.clear();
        for (int i = 0; i < dataItemArrayList.size(); i++) {
            if (dataItemArrayList.get(i).isSelected()) {

                selected_data.add(dataItemArrayList.get(i).getFav_id());
            }
        }
        System.out.println("===ss====" + selected_data.size());
        HashMap<String, String> params_new = new HashMap<>();


        for (int i = 0; i < list.size(); i++) {
            params_new.put("car_id[" + i + "]", selected_data.get(i));

        }
        lottie.show();
        myFavoouriteviewModel.deleteFavourite(param, params_new).observe(this, new Observer<Response_DeleteFavourite>() {
            @Override
            public void onChanged(Response_DeleteFavourite res) {
                Commons.hideProgress();
                lottie.cancel();
                if (res.getStatus().equals("1")) {

                    Commons.Alert_custom(context, "Favourite item removed successfully");
                    System.out.println("==response==delet fav===" + res.toString());

                    if (myFavourite_adapter != null) {
                        myFavourite_adapter.notifyDataSetChanged();
                    }


                } else if (res.getStatus().equals("0")) {
                    Commons.Alert_custom(context, res.getMessage());
                    System.out.println("==response==delet fav===" + res.toString());

                }
                // Runs for every status, so the list is reloaded from the server whether or not
                // the delete succeeded. That reload also clears selected_data and rebuilds the
                // adapter.
                ApiCall_MyFavourite();

            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This refreshes the list on every resume. On first display it runs after onCreateView has
        // already called Func_ShowFavourites.
        Func_ShowFavourites();
    }

}
