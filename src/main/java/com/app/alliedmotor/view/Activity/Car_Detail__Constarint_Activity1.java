/*
 * Shows one car and lets the user favourite it, add it to a quote, download its specification and
 * switch variant. Func_CarDetail loads the car, and Func_Set stores the reply in data, which every
 * action then reads. Func_Set is also what makes the favourite, variant, download and quote
 * buttons visible, so those actions run only after a load. Login is worked out again from the
 * saved JWT each time it is needed, and header() sends it as Auth. A variant chosen in
 * DetailPage_FilterActivity comes back through onActivityResult with a new carid, which reloads
 * the screen.
 */
package com.app.alliedmotor.view.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.app.alliedmotor.R;
import com.app.alliedmotor.database.MyDataBase;
import com.app.alliedmotor.model.CarDetail.Response_CarDetail;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.model.Response_Addquote;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularButton;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.viewmodel.CarDetailviewModel;
import com.bumptech.glide.Glide;

import java.util.HashMap;

/**
 * Detail of one new, luxury or RHD car: extra "carid", plus "exterior_color" / "interior_color"
 * ("#hex" or "") when opened from the quote cart. Favourites need a login; add to quote goes to
 * the server when logged in and to MyDataBase's guest cart otherwise.
 */
public class Car_Detail__Constarint_Activity1 extends AppCompatActivity {

    /**
     * Holds this activity, which dialogs, Glide and intents use.
     */
    Context context;
    SharedPref sharedPref;
    MyDataBase myDataBase;
    CarDetailviewModel carDetailviewModel;
    lottiedialogfragment lottie;
    ImageView img_back, img_favourite, imageview1;
    TextView tv_title;
    CustomRegularTextview tv_makername, tv_model_year, tv_varientcode, tv_specs, tv_qty;
    CustomTextViewSemiBold tv_model_name, tv_veh_price;
    CustomRegularButton bt_varient, bt_download, bt_addquote, tv_minus, tv_plus;
    LinearLayout ll_ext, ll_int;
    View ext_color, int_color;
    /**
     * After onCreate, exterior_color and interior_color are never null: "" means no colour, which
     * swatch and the quote form both rely on.
     */
    String carid, exterior_color, interior_color;
    /**
     * Stored with the quote: "new-car" here, "pre-car" in PreOwnedCar_Detail_Activity.
     */
    String car_info = "new-car";
    /**
     * Null until the first successful load, and replaced by each reload.
     */
    Response_CarDetail.Data data;
    /**
     * The request code that onActivityResult matches for the variant picker.
     */
    private static final int REQUEST_VARIENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        // ViewModelProviders.of(this) keeps one CarDetailviewModel for this activity across
        // configuration changes.
        carDetailviewModel = ViewModelProviders.of(this).get(CarDetailviewModel.class);
        context = this;
        sharedPref = new SharedPref(this);
        myDataBase = new MyDataBase(this);
        lottie = new lottiedialogfragment(this);
        // Deep links send only carid, so the colours may be missing.
        carid = getIntent().getStringExtra("carid");
        // A missing extra becomes "", so later isEmpty() checks and the form fields never meet
        // null.
        exterior_color = getIntent().getStringExtra("exterior_color") == null ? "" : getIntent().getStringExtra("exterior_color");
        interior_color = getIntent().getStringExtra("interior_color") == null ? "" : getIntent().getStringExtra("interior_color");
        findviews();

        img_back.setOnClickListener(v -> onBackPressed());
        img_favourite.setOnClickListener(v -> Func_Favourite());
        bt_addquote.setOnClickListener(v -> Func_AddQuote());
        bt_varient.setOnClickListener(v -> Func_Varient());
        bt_download.setOnClickListener(v -> {
            Intent intent = new Intent(context, Download_Specification.class);
            intent.putExtra("download_specification", data.downloadLink);
            intent.putExtra("downloadtitle", data.specTitle);
            startActivity(intent);
        });
        // Quantity 1 to 99, as in the quote cart.
        tv_minus.setOnClickListener(v -> tv_qty.setText(String.valueOf(Math.max(1, Integer.parseInt(tv_qty.getText().toString()) - 1))));
        // parseInt needs tv_qty to hold digits. At 99 a tap gives min(99, 100) = 99, and at 1
        // minus gives max(1, 0) = 1.
        tv_plus.setOnClickListener(v -> tv_qty.setText(String.valueOf(Math.min(99, Integer.parseInt(tv_qty.getText().toString()) + 1))));
        // Runs after every listener is set; the buttons that read data become visible only once
        // the load returns.
        Func_CarDetail();
    }

    private void findviews() {
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_favourite = findViewById(R.id.img_favourite);
        imageview1 = findViewById(R.id.imageview1);
        tv_makername = findViewById(R.id.tv_makername);
        tv_model_name = findViewById(R.id.tv_model_name);
        tv_model_year = findViewById(R.id.tv_model_year);
        tv_varientcode = findViewById(R.id.tv_varientcode);
        tv_veh_price = findViewById(R.id.tv_veh_price);
        bt_varient = findViewById(R.id.bt_varient);
        tv_specs = findViewById(R.id.tv_specs);
        ll_ext = findViewById(R.id.ll_ext);
        ll_int = findViewById(R.id.ll_int);
        ext_color = findViewById(R.id.ext_color);
        int_color = findViewById(R.id.int_color);
        tv_minus = findViewById(R.id.tv_minus);
        tv_qty = findViewById(R.id.tv_qty);
        tv_plus = findViewById(R.id.tv_plus);
        bt_download = findViewById(R.id.bt_download);
        bt_addquote = findViewById(R.id.bt_addquote);
    }

    boolean isLogin() {
        // Read fresh on each call, so a login done in LoginActivity counts once this screen is
        // back.
        String token = sharedPref.getString(Constants.JWT_TOKEN);
        return token != null && !token.isEmpty();
    }

    HashMap<String, String> header() {
        HashMap<String, String> map = new HashMap<>();
        // The value is never null, because Retrofit rejects null header values; a guest sends it
        // empty.
        map.put("Auth", isLogin() ? sharedPref.getString(Constants.JWT_TOKEN) : "");
        return map;
    }

    /**
     * Loads carid; the Auth header lets the server say whether it is a favourite.
     */
    void Func_CarDetail() {
        lottie.show();
        // An empty field map is passed, and each call observes a new LiveData tied to this
        // activity's lifecycle.
        carDetailviewModel.getCarDetaildata(carid, header(), new HashMap<>()).observe(this, res -> {
            // The non-cancellable spinner stays up, blocking input, until a reply arrives.
            lottie.cancel();
            // Status "1" means success; otherwise the server's message is shown.
            if (res.getStatus().equals("1")) {
                Func_Set(res.getData());
            } else {
                Commons.Alert_custom(context, res.getMessage());
            }
        });
    }

    /**
     * The server add-quote call. The pre-owned detail sends it through its own view model.
     */
    LiveData<Response_Addquote> addquote(HashMap<String, String> headerMap, HashMap<String, String> params) {
        // Func_AddQuote sends only through this method, so overriding it changes where the quote
        // goes.
        return carDetailviewModel.addquoteLiveData(headerMap, params);
    }

    void Func_Set(Response_CarDetail.Data d) {
        // Stored first, because setFavourite below writes into data.
        data = d;
        Glide.with(context).load(d.carImage).into(imageview1);
        tv_title.setText(d.makename + " " + d.modelName);
        tv_makername.setText(d.makename);
        tv_model_name.setText(d.modelName);
        tv_model_year.setText(d.modelYear);
        tv_varientcode.setText(d.varientCode);
        // As on the car cards: an empty price reads "Price on Request" when logged in, and
        // "Login for Price" (a tap opens login) for a guest.
        if (d.price == null || d.price.isEmpty()) {
            // Checks login again, so the text matches the token as it is at load time.
            tv_veh_price.setText(isLogin() ? "Price on Request" : "Login for Price");
            if (!isLogin()) {
                tv_veh_price.setOnClickListener(v -> startActivity(new Intent(context, LoginActivity.class)));
            }
        } else {
            // A price of "45000" with currency "USD" reads "USD 45000".
            tv_veh_price.setText(d.currencyName + " " + d.price);
        }
        // Pairs of label and value. For example, fuel "Petrol", doors "" and mileage "0" give just
        // "Fuel type: Petrol".
        String[][] specs = {{"Fuel type", d.fuelType}, {"Model option", d.modelOptions}, {"Engine", d.engine},
                {"Transmission", d.transmission}, {"Doors", d.doors}, {"Mileage", d.mileage}, {"Body", d.vehicleType}};
        StringBuilder sb = new StringBuilder();
        for (String[] spec : specs) {
            // A new car's mileage is "0": not shown.
            if (spec[1] != null && !spec[1].isEmpty() && !spec[1].equals("0")) {
                sb.append(spec[0]).append(": ").append(spec[1]).append("\n");
            }
        }
        if (d.description != null) {
            sb.append("\n").append(d.description);
        }
        // trim drops the last line break, and also the leading one when only a description is
        // present.
        tv_specs.setText(sb.toString().trim());
        // Colours chosen in the cart win over the car's own.
        if (exterior_color.isEmpty() && d.exteriorColor != null) exterior_color = d.exteriorColor;
        if (interior_color.isEmpty() && d.interiorColor != null) interior_color = d.interiorColor;
        // swatch hides a row that has no colour.
        swatch(ll_ext, ext_color, exterior_color);
        swatch(ll_int, int_color, interior_color);
        setFavourite(d.isFavourite);
        img_favourite.setVisibility(View.VISIBLE);
        bt_varient.setVisibility(View.VISIBLE);
        // The download button shows only when there is a link, so its click always has one to
        // pass.
        bt_download.setVisibility(d.downloadLink == null || d.downloadLink.isEmpty() ? View.GONE : View.VISIBLE);
        bt_addquote.setVisibility(View.VISIBLE);
    }

    /**
     * The colour must be a string that Color.parseColor accepts, such as "#RRGGBB", or it throws.
     * mutate() gives this view its own drawable, so the tint does not spread to other views
     * sharing it.
     */
    private void swatch(View row, View swatch, String color) {
        row.setVisibility(color.isEmpty() ? View.GONE : View.VISIBLE);
        if (!color.isEmpty()) {
            swatch.getBackground().mutate().setTint(Color.parseColor(color));
        }
    }

    /**
     * Keeps data.isFavourite and the star in step: "1" lights the star, and anything else, null
     * included, leaves it off.
     */
    private void setFavourite(String favourite) {
        data.isFavourite = favourite;
        img_favourite.setImageResource("1".equals(favourite) ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    private void Func_Favourite() {
        // A guest gets a prompt to log in instead of a request.
        if (!isLogin()) {
            new AlertDialog.Builder(context).setMessage("Please login to add favourites")
                    .setPositiveButton("Login", (dialog, which) -> startActivity(new Intent(context, LoginActivity.class)))
                    .setNegativeButton("Cancel", null).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        lottie.show();
        // The stored flag chooses between delete and add, and only a reply with status "1" changes
        // it.
        if ("1".equals(data.isFavourite)) {
            // The favourites list removes with the same call and car_id[i] keys.
            params.put("car_id[0]", carid);
            carDetailviewModel.deleteFavourite(header(), params).observe(this, res -> {
                lottie.cancel();
                // The state flips only on success, and the server's message shows either way.
                if (res.getStatus().equals("1")) setFavourite("0");
                Commons.Alert_custom(context, res.getMessage());
            });
        } else {
            // Adding uses a plain car_id key.
            params.put("car_id", carid);
            carDetailviewModel.addfavouritedata(header(), params).observe(this, res -> {
                lottie.cancel();
                if (res.getStatus().equals("1")) setFavourite("1");
                Commons.Alert_custom(context, res.getMessage());
            });
        }
    }

    /**
     * Logged in: the server cart, then PREF_Cartcount from get-quote. Guest: a MyDataBase row
     * (replacing one for the same car), and PREF_Cartcount from the local rows.
     */
    private void Func_AddQuote() {
        // Read once, so the same quantity goes to the server or to the local row.
        String qty = tv_qty.getText().toString();
        if (isLogin()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("car_id", carid);
            params.put("type", "car");
            params.put("car_info", car_info);
            params.put("quantity", qty);
            params.put("exterior_color", exterior_color);
            params.put("interior_color", interior_color);
            lottie.show();
            addquote(header(), params).observe(this, res -> {
                lottie.cancel();
                if (res.status.equals("1")) {
                    // The cart count is fetched again from get-quote rather than incremented, so
                    // it equals the number of the server's quote rows.
                    carDetailviewModel.getquotedata(header()).observe(this, quote -> {
                        if (quote.getStatus().equals("1")) {
                            sharedPref.setString(Constants.PREF_Cartcount, String.valueOf(quote.getData().getQuoteData().size()));
                        }
                    });
                    // Shown at once, without waiting for the count.
                    Commons.Alert_custom(context, "Added to the quotation list");
                } else {
                    Commons.Alert_custom(context, "Could not add to the quotation list");
                }
            });
        } else {
            // Named as the server's quote rows: car type = make, car name = model.
            myDataBase.insertquote(new QuoteDataItemDB(carid, data.category, car_info, data.carImage, data.modelName,
                    data.makename, data.modelYear, data.varientCode, data.transmission, exterior_color, interior_color,
                    data.mkid, data.modid, qty));
            // Counted after the insert; because a row for the same car is replaced, adding a car
            // that is already in a two-row cart leaves the count at 2.
            sharedPref.setString(Constants.PREF_Cartcount, String.valueOf(myDataBase.getAlldataforquote().size()));
            Commons.Alert_custom(context, "Added to the quotation list");
        }
    }

    /**
     * Opens the fuel / model option / variant filter on the current car's lists and names.
     */
    private void Func_Varient() {
        // Passes both the option lists and the current car's values and ids.
        Intent intent = new Intent(context, DetailPage_FilterActivity.class);
        intent.putExtra("searchtextname", data.makename + " " + data.modelName);
        intent.putExtra("makename", data.makename);
        intent.putExtra("fueltypearraylist", data.fuelTypeList);
        intent.putExtra("modeloptionlist", data.modelOptionList);
        intent.putExtra("varientlist", data.varientList);
        intent.putExtra("response_makeid", data.mkid);
        intent.putExtra("response_modid", data.modid);
        intent.putExtra("namefuel", data.fuelType);
        intent.putExtra("namemodel", data.modelOptions);
        intent.putExtra("namevarient", data.varientCode);
        intent.putExtra("eftid", data.eftId);
        // The result comes back to onActivityResult under REQUEST_VARIENT.
        startActivityForResult(intent, REQUEST_VARIENT);
    }

    /**
     * The filter returns the chosen variant's id as "carid": show that car, with its own colours.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled picker or another request code leaves the screen as it is.
        if (requestCode == REQUEST_VARIENT && resultCode == RESULT_OK && result != null) {
            carid = result.getStringExtra("carid");
            // Cleared so that the empty checks in Func_Set take the new car's own colours instead
            // of keeping the old ones.
            exterior_color = "";
            interior_color = "";
            Func_CarDetail();
        }
    }
}
