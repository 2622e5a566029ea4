/*
 * Callbacks for a request's outcome: a reply object, a failure, or a token-renewal signal.
 */
package com.brinerex.amulamcs.api.interfaces;

import org.json.JSONException;

public interface APIResponse {

    public void onResponse(Object obj) throws JSONException;

    public void onFailure();

    public void onRenewToken();
}
