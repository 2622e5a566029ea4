/*
 * Retrofit service with one POST call that sends a request body plus an Authorization header and
 * organization and app ids as query parameters.
 */
package com.brinerex.amulamcs.api.interfaces;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface  ApiInterface {


    /**
     * The untyped Call lets the Gson converter return plain maps, lists or primitives as the body.
     */
    @POST("orgman/v1/TicketThawingDetail")
    Call<Object> updateAIV2(
            @Header("Authorization") String token,
            @Query("organizationId") String organizationId,
            @Query("appId") String appId,
            @Body RequestBody jsonObject
    );
}
