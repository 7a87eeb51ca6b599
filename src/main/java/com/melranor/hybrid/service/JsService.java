/*
 * Bridges a web page and native code: the page posts JSON messages to onMessage, which finds a
 * handler method on this class by reflection, fills its arguments from the declared parameter
 * types, and invokes it either on the calling thread or through the shared Handler. Results go
 * back as JSON built by sendSucceed or sendFailed and delivered by send, keyed by the caller's
 * callbackId. Methods carrying Permissions are first routed through PermissionTask, which requests
 * the permissions and re-enters invokeBridge once they are granted. init must be called with the
 * page callback before any message, event or route arrives, since these paths dereference webView.
 */
package com.melranor.hybrid.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.melranor.hybrid.entity.JSEvent;
import com.melranor.hybrid.entity.NavBack;
import com.melranor.hybrid.entity.NavMenu;
import com.melranor.hybrid.entity.NavStyle;
import com.melranor.hybrid.entity.StatusStyle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import bridge.Permissions;
import annotation.sync.SyncMethod;
import bridge.JsCallback;
import utils.JsUtils;
import org.json.JSONException;
import org.json.JSONObject;
import hybrid.web.HybridManager;
import hybrid.web.WebPageCallback;

@Keep
public class JsService {

    /**
     * Static but assigned in the constructor, so it stays null until the first instance is built
     * and is rewritten by every later one.
     */
    private static String TAG;

    WebPageCallback webView;

    /**
     * Built without a Looper argument, so posted work runs on the looper of the thread that
     * constructed the service; JavascriptInterface calls arrive on a WebView background thread,
     * and posting here is how WebView calls leave that thread.
     */
    private Handler handler = new Handler();

    public JsService() {
        TAG = JsService.class.getSimpleName();
    }

    public Context getContext() {
        return webView.getContext();
    }

    /**
     * Work is posted, so the event reaches the page later, not before this method returns. Empty
     * eventData is sent as an empty string, while a null eventName is concatenated as the literal
     * text null, giving _sendEvent('null','...').
     */
    protected void callJsEvent(JSEvent event) {
        Log.d(TAG, "callJsEvent");
        handler.post(() -> {
            String eventData = TextUtils.isEmpty(event.eventData) ? "" : JsUtils.escape(event.eventData);
            String eventName = event.eventName == null ? null : JsUtils.escape(event.eventName);
            webView.getWebView().loadUrl("javascript:window.ViaWebkit._sendEvent('" + eventName + "','" + eventData + "')");
        });
    }

    public WebPageCallback getWebView() {
        return webView;
    }

    /**
     * Stores the page callback used by every handler, by send and by onRoute; it replaces any
     * earlier one.
     */
    public void init(WebPageCallback webView) {
        this.webView = webView;
    }

    /**
     * Lifecycle hooks in this class only log.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    /**
     * Called from page script on a WebView background thread with JSON such as
     * {"handlerName":..,"callbackId":..,"data":..}. A message without handlerName, or text that is
     * not valid JSON, is dropped without any reply.
     */
    @JavascriptInterface
    public void onMessage(String json) {
        Log.d(TAG, "onMessage,json = " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has("handlerName")) {
                return;
            }
            final String handlerName = jsonObject.getString("handlerName");
            final String callbackId;
            if (jsonObject.has("callbackId")) {
                callbackId = jsonObject.getString("callbackId");
            } else {
                callbackId = null;
            }
            String data;
            if (jsonObject.has("data")) {
                // getString coerces non-string values to text, so an object in data reaches Gson
                // in invokeBridge as JSON text.
                data = jsonObject.getString("data");
            } else {
                data = null;
            }
            // Adapts handler outcomes to responses tagged with this callbackId; when callbackId is
            // absent every outcome is silently discarded by sendSucceed and sendFailed.
            dealMessage(handlerName, data, new JsCallback() {

                @Override
                public void onSuccess() {
                    sendSucceed(callbackId, null);
                }

                @Override
                public void onData(String data) {
                    sendSucceed(callbackId, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendFailed(callbackId, code, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown handlers get error 1002. Permission-guarded methods are deferred to the Handler via
     * PermissionTask; all others are invoked from the current thread, which for onMessage is the
     * JavaScript bridge thread.
     */
    private void dealMessage(String handlerName, String data, JsCallback callback) {
        Method method = JsUtils.findMethod(this.getClass(), handlerName);
        if (method == null) {
            callback.onError(1002, "handlerName:" + handlerName + " no support!");
        } else {
            Permissions permissions = method.getAnnotation(Permissions.class);
            if (permissions != null) {
                PermissionTask task = new PermissionTask(this, permissions, method, data, callback, handlerName);
                handler.post(task);
            } else {
                invokeBridge(method, data, callback);
            }
        }
    }

    /**
     * Builds one argument per parameter from its type alone, so every parameter that is not a
     * WebPageCallback, Context or JsCallback is parsed from the same data string. Any conversion
     * failure reports 1003 and returns before the method runs.
     */
    final void invokeBridge(Method method, String data, JsCallback callback) {
        SyncMethod annotation = method.getAnnotation(SyncMethod.class);
        Class<?>[] paramTypes = method.getParameterTypes();
        Object[] arguments = new Object[paramTypes.length];
        // Fill each argument according to the declared parameter type
        for (int i = 0; i < paramTypes.length; i++) {
            Class paramType = paramTypes[i];
            if (paramType == WebPageCallback.class) {
                arguments[i] = webView;
            } else if (paramType == Context.class) {
                if (webView != null) {
                    arguments[i] = webView.getContext();
                }
            } else if (paramType == Boolean.class || paramType == boolean.class) {
                // Null data or the text "null" leaves the slot null; otherwise Boolean.valueOf
                // yields true only for "true" in any letter case, so "1" becomes false.
                if (data != null && !data.equals("null")) {
                    Boolean value = Boolean.valueOf(data);
                    arguments[i] = value;
                }
            } else if (paramType == String.class) {
                arguments[i] = data;
            } else if (paramType == Integer.class) {
                // For example "12" becomes 12, while "1.5" or "abc" throws NumberFormatException
                // and ends the call with error 1003.
                if (data != null && !data.equals("null")) {
                    Integer value;
                    try {
                        value = Integer.valueOf(data);
                    } catch (NumberFormatException e) {
                        callback.onError(1003, "参数错误：" + e.getMessage());
                        return;
                    }
                    arguments[i] = value;
                }
            } else if (paramType == Long.class) {
                if (data != null && !data.equals("null")) {
                    Long value;
                    try {
                        value = Long.valueOf(data);
                    } catch (NumberFormatException e) {
                        callback.onError(1003, "参数错误：" + e.getMessage());
                        return;
                    }
                    arguments[i] = value;
                }
            } else if (paramType == JsCallback.class) {
                arguments[i] = callback;
            } else {
                try {
                    // Any other type, such as NavStyle or StatusStyle, is deserialized from data
                    // as JSON by Gson.
                    Object result = new Gson().fromJson(data, paramType);
                    arguments[i] = result;
                } catch (Exception e) {
                    callback.onError(1003, "参数错误：" + e.getMessage());
                    return;
                }
            }
        }
        // Handlers are private or protected, so reflection needs access granted before invoke.
        method.setAccessible(true);
        // When sync() is false the call is posted to the Handler thread and any exception becomes
        // error 1000. Otherwise it runs on the current thread, and an exception thrown inside the
        // handler arrives wrapped in InvocationTargetException, whose cause message is reported
        // instead.
        if (!annotation.sync()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(JsService.this, arguments);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(1000, e.getMessage());
                    }
                }
            });
        } else {
            try {
                method.invoke(this, arguments);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                callback.onError(1000, e.getMessage());
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                callback.onError(1000, e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            }
        }
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    /**
     * Returns true only for URLs beginning with viaevent:, telling the caller the URL was
     * consumed. For example "viaevent: refresh " trims to "refresh" and is passed to _sendEvent as
     * a single argument; any other URL, or an empty one, returns false.
     */
    public boolean onRoute(String url) {
        Log.d(TAG, "onRoute");
        if (!TextUtils.isEmpty(url) && url.indexOf("viaevent:") == 0) {
            String event = url.substring("viaevent:".length()).trim();
            webView.getWebView().loadUrl("javascript:window.ViaWebkit._sendEvent('" + JsUtils.escape(event) + "')");
            return true;
        } else {
            return false;
        }
    }

    /**
     * No-op hook that sendEvent calls before the event is dispatched globally.
     */
    protected void postJSEvent(JSEvent event) {

    }

    /**
     * Posts because WebView methods must run on the WebView's thread. The payload is escaped so it
     * fits inside the single-quoted script string.
     */
    void send(String json) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                JsService.this.webView.getWebView().evaluateJavascript("javascript:window.ViaWebkit._responseBackFromNative('" + JsUtils.escape(json) + "')", null);
            }
        });
    }

    /**
     * Without a callbackId nothing is sent. The reply has the form
     * {"responseId":id,"responseData":{"code":code,"message":message}}; org.json leaves out a key
     * whose value is null.
     */
    private void sendFailed(String callbackId, int code, String message) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            JSONObject responseData = new JSONObject();
            responseData.put("code", code);
            responseData.put("message", message);
            response.put("responseData", responseData);
            String result = response.toString();
            send(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendSucceed(String callbackId) {
        sendSucceed(callbackId, null);
    }

    /**
     * Code 0 marks success. Data wrapped in braces is embedded as an object, so {"a":1} becomes
     * "data":{"a":1}, while [1,2] or plain text stays a string. If brace-wrapped text is not valid
     * JSON the JSONException is caught and no reply is sent at all.
     */
    private void sendSucceed(String callbackId, String data) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            JSONObject responseData = new JSONObject();
            responseData.put("code", 0);
            responseData.put("message", "Succeed");
            if (data != null) {
                if (data.startsWith("{") && data.endsWith("}")) {
                    JSONObject dataJson = new JSONObject(data);
                    responseData.put("data", dataJson);
                } else {
                    responseData.put("data", data);
                }
            }
            response.put("responseData", responseData);
            String result = response.toString();
            send(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposed to page script directly, bypassing onMessage dispatch, and runs on the JavaScript
     * bridge thread.
     */
    @JavascriptInterface
    public void setShareDescription(String description) {
        webView.setShareDescription(description);
    }

    @JavascriptInterface
    public void setShareImage(String image) {
        webView.setShareImage(image);
    }


    /**
     * Accepts only 0 or 1; any other number reports 1003 without changing orientation.
     */
    @SyncMethod("wkLandscape")
    private void setLandscape(WebPageCallback webView, Integer isLandscape, JsCallback callback) {
        if (isLandscape < 0 || isLandscape > 1) {
            callback.onError(1003, "参数错误！");
        } else {
            webView.setOrientation(isLandscape);
            callback.onSuccess();
        }
    }

    /**
     * Wraps the raw data in a JSEvent, hands it to the local hook and then to HybridManager for
     * global dispatch, reporting success after both return.
     */
    @SyncMethod("wkEvent")
    protected void sendEvent(WebPageCallback webView, String json, JsCallback callback) {
        JSEvent event = new JSEvent(json);
        postJSEvent(event);
        HybridManager.dispatchEvent(event);
        callback.onSuccess();
    }

    @SyncMethod("wkToast")
    protected void toast(WebPageCallback webView, String message, JsCallback callback) {
        Toast.makeText(webView.getContext(), message, Toast.LENGTH_SHORT).show();
        callback.onSuccess();
    }

    @SyncMethod("wkClose")
    private void close(final WebPageCallback webView, final JsCallback callback) {
        webView.onClose();
        callback.onSuccess();
    }

    @SyncMethod("wkGoBack")
    private void goBack(final WebPageCallback webView, final JsCallback callback) {
        webView.onBack();
        callback.onSuccess();
    }

    @SyncMethod("wkRefresh")
    private void refresh(final WebPageCallback webView, final JsCallback callback) {
        webView.refresh();
        callback.onSuccess();
    }

    /**
     * The style object is filled by Gson from the message data in invokeBridge.
     */
    @SyncMethod("wkStatusBarStyle")
    private void setStatusBarStyle(final WebPageCallback webView, final StatusStyle style, final JsCallback callback) {
        webView.setStatusStyle(style);
        callback.onSuccess();
    }

    @SyncMethod("wkNavVisible")
    private void setNavVisible(final WebPageCallback webView, Boolean isVisible, final JsCallback callback) {
        webView.setNavVisibility(isVisible);
        callback.onSuccess();
    }

    @SyncMethod("wkNavMenu")
    private void setNavMenu(final WebPageCallback webView, final NavMenu leftMenu, final JsCallback callback) {
        webView.setNavMenu(leftMenu);
        callback.onSuccess();
    }

    /**
     * Shares its name with the NavMenu overload above; the two differ only in the type of the
     * second parameter.
     */
    @SyncMethod("wkNavBack")
    private void setNavMenu(final WebPageCallback webView, final NavBack leftBack, final JsCallback callback) {
        webView.setNavBack(leftBack);
        callback.onSuccess();
    }

    /**
     * Empty or missing color fields are skipped, leaving that color unchanged. Color.parseColor
     * throws IllegalArgumentException on text it cannot parse, and invokeBridge reports that as
     * error 1000 on either thread path.
     */
    @SyncMethod("wkNavStyle")
    private void setNavStyle(WebPageCallback webView, NavStyle style, final JsCallback callback) {
        if (!TextUtils.isEmpty(style.backgroundColor)) {
            int color = Color.parseColor(style.backgroundColor);
            webView.setNavBackGroundColor(color);
        }
        if (!TextUtils.isEmpty(style.textColor)) {
            int textColor = Color.parseColor(style.textColor);
            webView.setNavTextColor(textColor);
        }
        callback.onSuccess();
    }

    @SyncMethod("wkNavRightButton")
    private void setNavRightButton(WebPageCallback webView, NavMenu menu, final JsCallback callback) {
        webView.setNavRightButton(menu);
        callback.onSuccess();
    }

    @SyncMethod("wkTitle")
    private void setTitle(WebPageCallback webView, String title, final JsCallback callback) {
        webView.setTitle(title);
        callback.onSuccess();
    }


    /**
     * Expects data such as {"resultCode":-1,"resultData":...}. With resultData present, it is
     * stored as text under the Intent extra resultData; {"resultCode":-1} alone calls
     * onSetResult(-1) with no Intent. A missing resultCode or malformed JSON reports 1003.
     */
    @SyncMethod("wkSetResult")
    private void setResult(WebPageCallback webView, String json, JsCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has("resultCode")) {
                callback.onError(1003, "参数错误，缺少resultCode参数！");
                return;
            }
            int code = jsonObject.getInt("resultCode");
            if (jsonObject.has("resultData")) {
                String data = jsonObject.getString("resultData");
                Intent intent = new Intent();
                intent.putExtra("resultData", data);
                webView.onSetResult(code, intent);
            } else {
                webView.onSetResult(code);
            }
            callback.onSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(1003, "参数错误：" + e.getMessage());
        }
    }

}
