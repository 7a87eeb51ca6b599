/*
 * Extends Record with a result code and with performance counts and latencies, both -1 until set,
 * serialized onto the parent's JSON object. create() only returns a new instance, and toJson
 * yields null if the parent returns null or a JSONException is caught and logged.
 */
package app.util;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfRecord extends Record {
    public long perfCounts = -1;
    public long perfLatencies = -1;
    public int code;

    @Override
    public String getKind() {
        return super.getKind();
    }

    public static PerfRecord create() {
        return new PerfRecord();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = super.toJson();
            if (jsonObject == null) {
                return null;
            }
            jsonObject.put("code", code);
            jsonObject.put("perfCounts", perfCounts);
            jsonObject.put("perfLatencies", perfLatencies);
            return jsonObject;
        } catch (JSONException e) {
            Logger.logException(e);
            return null;
        }
    }
}
