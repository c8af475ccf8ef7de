package com.lanrelor.orion.hx.json;

import org.json.JSONObject;

/**
 * Base of the parts that write their keys into a given JSON object, or into a new one.
 */
public abstract class JsonBuilder {

    public abstract JSONObject toJson(JSONObject... payloads);
}
