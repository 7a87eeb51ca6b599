/*
 * Collects string key-value pairs and turns them into an application/x-www-form-urlencoded body.
 * put overwrites an earlier value for the same key, and encode builds the text from whatever is
 * stored at that moment.
 */
package app.network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public final class FormParams {

    private HashMap<String,String> params;

    public FormParams(){
        params = new HashMap<>();
    }


    public final String encode(){

        // Iterate over the params and build the form-encoded string
        String encoding = "UTF-8";
        boolean firstEntry = true;
        StringBuilder buffer = new StringBuilder();
        // HashMap gives no fixed key order, so the pairs may come out in any order.
        for (String name: params.keySet()){
            // first entry should not have "&" preceding it
            if (firstEntry) firstEntry = false;
            else buffer.append('&');
            String value = params.get(name);
            // A pair is written only when its value is neither null nor empty.
            if(!TextUtils.isEmpty(value)){
                try{
                    // URL Encode with UTF-8 encoding
                    String ename = URLEncoder.encode(name, encoding);
                    // URLEncoder applies form encoding, so "a b&c" becomes "a+b%26c".
                    String evalue = URLEncoder.encode(value, encoding);
                    buffer.append(ename);
                    buffer.append('=');
                    buffer.append(evalue);
                }catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return buffer.toString();
    }

    public final void put(String key,String value){
        params.put(key, value);
    }


}
