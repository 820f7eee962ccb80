/*
 * Sends the file upload request with string parameters only, and returns LiveData of
 * Response_FileUpload.
 */
package com.app.alliedmotor.repository;

import androidx.lifecycle.MutableLiveData;

import com.app.alliedmotor.model.FileUpload.Response_FileUpload;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

public class FileUpload_Repository {

    public MutableLiveData<Response_FileUpload> data_fileupload(HashMap<String, String> params) {
        return WebServiceData.liveData(WebServiceData.getRequest().fileUpload(params));
    }
}
