/*
 * Sends a request as an HTTP POST. First it appends the request's query parameters to its URL.
 * Then it opens an HttpURLConnection, sets headers and timeouts, and writes the body parameters as
 * a UTF-8 form body. It wraps the response code and stream in a StreamResponse. The connection is
 * closed here only when no response object was built; otherwise it stays open for the response to
 * read.
 */
package app.network;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class HttpPostExecutor implements RequestExecutor {

    /**
     * Joins the body parameters as key=value pairs separated by "&", in the Bundle's key order.
     * Each value passes through String.valueOf, so an Integer 5 is sent as "5".
     */
    private static void writeForm(OutputStream outputStream, HttpRequest request) {
        Bundle bodyParams = request.getBodyParams();
        int count = 0;
        StringBuilder requestParam = new StringBuilder();
        for (String key : bodyParams.keySet()) {
            // The post-increment leaves count at 0 for the first key only, so no "&" is written
            // before the first pair.
            if (count++ != 0) {
                requestParam.append("&");
            }
            String formText = String.valueOf(bodyParams.get(key));
            try {
                requestParam.append(URLEncoder.encode(key, "UTF-8"));
                requestParam.append("=");
                requestParam.append(URLEncoder.encode(formText, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            DataOutputStream dos = new DataOutputStream(outputStream);
            String encode = "UTF-8";
            dos.write(requestParam.toString().getBytes(encode));
            // Closing the wrapper also closes the connection's output stream, which finishes the
            // body before getResponseCode is read.
            dos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is added with addRequestProperty, so it goes alongside any existing value under
     * the same name.
     */
    private static void addHeaders(HttpURLConnection conn, Bundle headers) {
        for (String key : headers.keySet()) {
            conn.addRequestProperty(key, String.valueOf(headers.get(key)));
        }
    }

    @Override
    public final HttpResponse execute(HttpRequest request) throws IOException {
        String urlText = request.getUrl();
        Bundle queryParams = request.getQueryParams();
        if (queryParams != null && queryParams.size() != 0 && !TextUtils.isEmpty(urlText)) {
            Uri uri = Uri.parse(urlText);
            if (!queryParams.isEmpty()) {
                Uri.Builder builder = uri.buildUpon();
                for (String key : queryParams.keySet()) {
                    builder.appendQueryParameter(key, String.valueOf(queryParams.get(key)));
                }
                uri = builder.build();
            }
            if (uri != null) {
                urlText = uri.toString();
            }
        }
        URL url = new URL(urlText);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        StreamResponse response = null;

        try {
            try {
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                Bundle headers = new Bundle();
                headers.putString("Content-Type", "application/x-www-form-urlencoded");
                addHeaders(conn, headers);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // Both timeouts come from the request in milliseconds; the builder's defaults are
                // 30000 for connect and 60000 for read.
                conn.setReadTimeout(request.getReadTimeout());
                conn.setConnectTimeout(request.getConnectTimeout());
                conn.connect();
                writeForm(conn.getOutputStream(), request);

                int code = conn.getResponseCode();
                // Only status 200 reads the normal stream. Every other code, 201 and 204 included,
                // takes the error stream.
                InputStream stream = code == 200 ? conn.getInputStream() : conn.getErrorStream();
                response = new StreamResponse(code, stream);
            } catch (Exception e) {
                // Any failure is rethrown as it is, keeping its type and cause (an IOException, as
                // execute declares, or an unchecked one).
                throw sneakyThrow(e);
            }
        } finally {
            // A made response keeps the connection for readBody, which closes its stream.
            if (conn != null && response == null) {
                conn.disconnect();
            }
        }
        return response;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
