package com.lanrelor.orion.hx.json;

import org.json.JSONObject;

/**
 * Base of the data parts (ad, cp, publish, device) that an event carries as JSON.
 */
public abstract class JsonPayload {

    public abstract JSONObject toJson();
}
