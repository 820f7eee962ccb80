package com.app.alliedmotor.view.Activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.app.alliedmotor.R;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class Download_Specification extends AppCompatActivity {

    WebView webview;
    Context context;
    ImageView back;
    LinearLayout loading_ll;
    String pdfurl;
    LinearLayout main_ll;
    String strtitle;
    PDFView pdfview;
    ImageView img_share;
    File finalpath;
    File dirfile;
    File path;
    /**
     * Used for both permission prompts; onRequestPermissionsResult does not check it.
     */
    private static int REQUEST_CODE = 1;
    File todisplay;
    CustomRegularTextview tv_titlebar_heading;
    String filename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download__specification_linear);
        context = this;
        back = findViewById(R.id.img_back);
        loading_ll = findViewById(R.id.loading_ll);
        main_ll = findViewById(R.id.main_ll);
        loading_ll.setVisibility(View.VISIBLE);
        img_share = findViewById(R.id.img_share);
        pdfview = findViewById(R.id.pdfview);
        // Deletes only the files directly inside Pictures/cardealer. File.delete fails on a
        // non-empty directory, so nested folders and their contents are kept.
        deleteTempFolder("/cardealer");
        Intent intent = getIntent();
        pdfurl = intent.getStringExtra("download_specification");
        strtitle = intent.getStringExtra("downloadtitle");

        // default VM policy, so file:// uris can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        ActivityCompat.requestPermissions(Download_Specification.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);

        // requestPermissions returns before the user answers, so this check sees only permissions
        // already granted. A grant from the prompt starts the download in onRequestPermissionsResult.
        if (storageGranted()) {
            Download_file();

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, REQUEST_CODE);
        }

        // Streaming to the viewer does not write to storage, so it starts whatever the permission
        // outcome.
        new RetrivePDFfromUrl().execute(pdfurl);

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finalpath is set only in Download_file, so until that method runs there is no
                // file to share.
                if (finalpath == null) {
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(finalpath));
                shareIntent.setType("application/pdf");
                startActivity(shareIntent);

            }
        });

        Commons.hideProgress();

        Commons.hideProgress();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (storageGranted()) {
            Download_file();
        }
    }

    private boolean storageGranted() {
        // Returns true only if both READ_ and WRITE_EXTERNAL_STORAGE are granted; if either is
        // missing, no download is queued.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void deleteTempFolder(String folderName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + folderName);
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                new File(folder, children[i]).delete();
            }
        }
    }

    private void Download_file() {


        filename = pdfurl + ".pdf";
        // The destination is <Pictures>/CarDealer/<title>.pdf; for example, the title "Brochure"
        // gives .../Pictures/CarDealer/Brochure.pdf. A null title is concatenated as "null.pdf".
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/CarDealer/" + strtitle + ".pdf");

        todisplay = direct;

        Log.d("Environment", "Environment extraData=" + direct.getPath());

        // The second setNotificationVisibility call overrides the first, so the notification shows
        // during the download and stays after it completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfurl))
                .setTitle(strtitle)
                .setDescription("Downloading")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(direct))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
        // enqueue returns at once with an id that is not kept; the system service writes the file
        // later.
        downloadManager.enqueue(request);

        // Set right after queuing rather than on completion, so the share button can send this
        // path before the file is fully written.
        finalpath = direct;
    }

    class RetrivePDFfromUrl extends AsyncTask<String, Void, InputStream> {


        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                // create HttpsURLConnection
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();

                if (httpsURLConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading_ll.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            loading_ll.setVisibility(View.GONE);
            main_ll.setVisibility(View.VISIBLE);
            // Runs on the main thread; the viewer reads the PDF from the open connection's stream
            // instead of the downloaded file.
            pdfview.fromStream(inputStream).load();
        }
    }
}
