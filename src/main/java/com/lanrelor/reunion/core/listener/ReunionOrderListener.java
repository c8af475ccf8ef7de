/*
 * Receives a game order number together with a JSON result about replacing it.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

public interface ReunionOrderListener {
    void onReplaceOrder(String cpOrder, JSONObject result);
}
