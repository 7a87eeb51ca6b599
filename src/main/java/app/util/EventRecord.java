/*
 * Extends Record with event fields, serialized by adding id, type, time and content (a null
 * content is written as an empty string) to the parent's JSON object. toJson returns null when the
 * parent returns null or when a JSONException is caught and logged.
 */
package app.util;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord extends Record {
    public long eventTime;
    public String eventId;
    public int eventType;
    public String eventContent;

    @Override
    public String getKind() {
        return super.getKind();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = super.toJson();
            if (jsonObject == null) {
                return null;
            }
            jsonObject.put("eventId", eventId);
            jsonObject.put("eventType", eventType);
            jsonObject.put("eventTime", eventTime);
            jsonObject.put("eventContent", eventContent == null ? "" : eventContent);
            return jsonObject;
        } catch (JSONException e) {
            Logger.logException(e);
            return null;
        }
    }
}
