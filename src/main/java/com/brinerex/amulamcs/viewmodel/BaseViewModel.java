/*
 * Base Android view model that holds a context, a modal progress dialog and a Retrofit API
 * service, and gives subclasses JSON field readers that tolerate missing or null values, plus one
 * shared request path. postData checks connectivity, enqueues the call, hides the dialog when any
 * reply or transport failure arrives, and then routes the outcome to the caller's APIResponse by
 * HTTP status. A 200 reply passes its body on; every other outcome ends in onFailure, usually
 * after a toast. A 403 reply may clear stored preferences instead.
 */
package com.brinerex.amulamcs.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.brinerex.amulamcs.R;
import com.brinerex.amulamcs.api.client.ApiClient;
import com.brinerex.amulamcs.api.interfaces.APIResponse;
import com.brinerex.amulamcs.api.interfaces.ApiInterface;
import com.brinerex.amulamcs.utils.Common;
import com.brinerex.amulamcs.utils.InternetConnection;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseViewModel extends AndroidViewModel {
    /**
     * Used for the dialog, toasts and string resources; showDialog casts it to Activity, so it
     * must be an Activity whenever showDialog runs.
     */
    protected Context context;

    /**
     * HTTP status codes compared against response.code() in postData's dispatch.
     */
    public static final int SC_Unauthorized = 401;
    public static final int SC_Forbidden = 403;
    public static final int SC_BadRequest = 400;
    public static final int SC_InternalServerError = 500;   //  {Server Error}
    public static final int SC_SUCCESS = 200;
    public static final int SC_Exist = 423;
    public ProgressDialog pd;
    ApiInterface apiService;

    public BaseViewModel(Application application, Context context) {
        super(application);
        this.context = context;
        // The dialog is built on the constructor's context, so it belongs to that window.
        pd = new ProgressDialog(context);
        apiService = ApiClient.getClient().create(ApiInterface.class);

        // Back presses and outside touches cannot dismiss the dialog, so it stays up until
        // hideDialog closes it.
        try {
            this.pd.setIndeterminate(false);
            this.pd.setCancelable(false);
            this.pd.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the key is absent or holds JSON null; the isNull check stops a JSON null
     * from coming back as the text "null".
     */
    public String getStr(JSONObject jObj, String key) {
        try {
            if (jObj.has(key))
                if (!jObj.isNull(key))
                    return jObj.optString(key, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns 0 when the key is absent, null or not numeric; optLong also converts numeric
     * strings, so "42" gives 42.
     */
    public long getLng(JSONObject jObj, String key) {
        try {
            if (jObj.has(key))
                if (!jObj.isNull(key))
                    return jObj.optLong(key, 0);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns false when the key is absent, null or not a boolean; optBoolean also accepts the
     * string "true".
     */
    public boolean getBln(JSONObject jObj, String key) {
        try {
            if (jObj.has(key))
                if (!jObj.isNull(key))
                    return jObj.optBoolean(key, false);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns 0 when the key is absent, null or not numeric; optInt truncates decimals, so 3.9
     * gives 3.
     */
    public int getInt(JSONObject jObj, String key) {
        try {
            if (jObj.has(key))
                if (!jObj.isNull(key))
                    return jObj.optInt(key, 0);
        } catch (Exception e) {
        }
        return 0;
    }

    public long getDouble(JSONObject jObj, String key) {
        try {
            if (jObj.has(key))
                if (!jObj.isNull(key))
                    return jObj.optInt(key, 0);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns 0.0 when the key is absent, null or not numeric.
     */
    public double getDouble1(JSONObject jObj, String key) {
        try {
            if (jObj.has(key))
                if (!jObj.isNull(key))
                    return jObj.optDouble(key, 0);
        } catch (Exception e) {
        }
        return 0;
    }

    protected void toast(String message) {
        Common.showToast(context, message);
    }

    /**
     * Shows the dialog only if it is hidden and the activity is not finishing, so it is never
     * shown over a window that is closing.
     */
    protected void showDialog() {
        if (pd != null) {
            if (!pd.isShowing()) {
                if (!((Activity) context).isFinishing()) {
                    pd.show();
                }
            }
        }
    }

    /**
     * Does nothing when the dialog is already hidden, so both network callbacks can call it
     * unconditionally.
     */
    protected void hideDialog() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * Only a zero-length string counts as empty; "  " returns false.
     */
    protected boolean isEmpty(String str) {
        return str.isEmpty();
    }


    /**
     * When the device is offline, the method shows a toast and returns without enqueueing, so
     * apiResponse receives no callback at all. callFrom only labels the log lines.
     */
    protected <T> void postData(String callFrom, boolean hideDialog, Call<T> call, boolean isCancelable, APIResponse apiResponse) {
        if (!InternetConnection.isConnected(context)) {
            toast(context.getResources().getString(R.string.no_network));
            return;
        }
        call.enqueue(new Callback<T>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Log.e("TAG", "onResponse: AMUL AI --" + callFrom + "--> " + response);
                Log.e("TAG", "onResponse:code AMUL AI --" + callFrom + "--> " + response.code());
                Log.e("TAG", "onResponse:code AMUL AI --" + callFrom + "--> " + response.message());
                Log.e("TAG", "onResponse:body AMUL AI --" + callFrom + "--> " + new Gson().toJson(response.body()));
                // The dialog is hidden before dispatch, so it closes whatever status comes back.
                hideDialog();

                try {

                    // Only an exact 200 counts as success; a 201 or 204 reply falls through to the
                    // final branch and shows the generic toast.
                    if (response.code() == SC_SUCCESS) {
                        apiResponse.onResponse(response.body());

                    } else if (response.code() == SC_Unauthorized) {
                        toast(response.message());
                        apiResponse.onFailure();

                    } else if (response.code() == SC_InternalServerError) {   //  {Server Error}
                        Log.e("TAG", "onResponse: need to do something");
                        toast(response.message());
                        apiResponse.onFailure();

                    } else if (response.code() == SC_BadRequest) {    //  {Bad Request}
                        toast(response.message());
                        apiResponse.onFailure();

                    } else if (response.code() == SC_Forbidden && com.brinerex.amulamcs.app.Application.databaseName != null) {
                        com.brinerex.amulamcs.app.Application.preferences.ClearPreference();
                        apiResponse.onFailure();

                    } else {
                        toast("Something went wrong, please try again later");
                        apiResponse.onFailure();

                    }
                } catch (JSONException e) {
                    apiResponse.onFailure();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                hideDialog();
                apiResponse.onFailure();
            }
        });


    }
}
