/*
 * Parses a JSON string into an event name and an optional event data string, so the pair can be
 * posted as a LiveEventBus event.
 */
package com.melranor.hybrid.entity;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class JSEvent implements LiveEvent {

  public String eventName;

  public String eventData;

  public JSEvent(String data) {
    try {
      JSONObject json = new JSONObject(data);
      // eventData is read only when eventName is present, and malformed JSON leaves both fields
      // null after the stack trace is printed.
      if (json.has("eventName")) {
        eventName = json.getString("eventName");
        if (json.has("eventData")) {
          eventData = json.getString("eventData");
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
