/*
 * Settings-screen view model built on BaseViewModel, which supplies the progress dialog, API
 * service and request helper from the application and activity passed in.
 */
package com.brinerex.amulamcs.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.brinerex.amulamcs.databinding.ActivitySettingBinding;

import java.util.ArrayList;
import java.util.List;

public class SettingAPIViewModel extends BaseViewModel {

    ActivitySettingBinding binding;
    private final List<String> lbl_valueMain = new ArrayList<>();
    private Context mContext;

    public SettingAPIViewModel(Application application, ActivitySettingBinding binding, Activity context) {
        // The activity becomes BaseViewModel's context, so dialogs and toasts attach to it.
        super(application, context);

        ArrayList<String> s = new ArrayList<>();
        s.add("lbl_DeviceDetails");
        s.add("lbl_DeviceName");
        s.add("lbl_SerialNumber");
        s.add("btn_Unpair");


    }
}
