/*
 * Callback contract with cancel, generic action and JSON-carrying API-call hooks.
 */
package com.evvatec.serviceprovider.Driver.Adapter;

import org.json.JSONObject;

public interface WaitingTimeInferface {
    public void cancelEvent();
    public void doWhatEver();
    public void callApi(JSONObject object);
}
