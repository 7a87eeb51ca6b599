/*
 * Holds the URL, parameters and timeouts of one request. A Builder gathers them and then copies
 * them into a new instance. Parameters pass through setParam, which stores each value in the
 * Bundle slot for its Java type. The executor later reads them back and sends each one as text.
 */
package app.network;

import android.os.Bundle;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequestImpl implements HttpRequest {

    private String url;

    /**
     * Each instance owns its bundles, which start empty and are filled by copying from the
     * builder.
     */
    private Bundle queryParams = new Bundle();

    private Bundle bodyParams = new Bundle();

    private Map<String, File> files = new HashMap<String, File>();

    private Map<String, byte[]> byteParams = new HashMap<String, byte[]>();

    private int connectTimeout;

    private int readTimeout;

    /**
     * putAll copies the builder's entries into this instance's own bundles and maps. Adding
     * parameters to the builder after build() therefore does not change a request that has already
     * been built.
     */
    public HttpRequestImpl(HttpRequestImpl.Builder builder) {
        this.url = builder.url;
        this.queryParams.putAll(builder.queryParams);
        this.bodyParams.putAll(builder.bodyParams);
        this.files.putAll(builder.files);
        this.byteParams.putAll(builder.byteParams);
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    @Override
    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    @Override
    public final Bundle getQueryParams() {
        // Returns the live Bundle, not a copy, so a caller that changes it changes this request.
        return this.queryParams;
    }

    @Override
    public final Bundle getBodyParams() {
        return this.bodyParams;
    }

    @Override
    public final int getReadTimeout() {
        return this.readTimeout;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    public static final class Builder {
        /**
         * Left null unless set; the executor turns this text into a java.net.URL.
         */
        public String url;
        Bundle queryParams = new Bundle();
        Bundle bodyParams = new Bundle();
        Map<String, File> files = new HashMap<String, File>();
        Map<String, byte[]> byteParams = new HashMap<String, byte[]>();
        /**
         * Defaults in milliseconds: 30 seconds to connect and 60 seconds to read.
         */
        int connectTimeout = 30000;
        int readTimeout = 60000;

        /**
         * Null values are ignored. Each supported type goes into the Bundle slot for that type.
         * byte[] goes into the passed bundle as its UTF-8 text, since the executor sends every value
         * through String.valueOf, and is also kept in byteParams. String and the boxed
         * primitives are also Serializable, so their checks must stay before the Serializable
         * branch. Any other type throws IllegalArgumentException.
         */
        private void setParam(Bundle bundle, String key, Object value) {
            if (value != null) {
                if (value instanceof String) {
                    bundle.putString(key, String.valueOf(value));
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Short) {
                    bundle.putShort(key, (Short) value);
                } else if (value instanceof Character) {
                    bundle.putChar(key, (Character) value);
                } else if (value instanceof Byte) {
                    bundle.putByte(key, (Byte) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof byte[]) {
                    bundle.putString(key, new String((byte[]) value, StandardCharsets.UTF_8));
                    byteParams.put(key, (byte[]) value);
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("Unsupported params type!");
                }
            }
        }

        /**
         * Returns this builder so calls can be chained. Adding a key again replaces its earlier
         * value in that bundle.
         */
        public final Builder addQueryParam(String key, Object value) {
            setParam(this.queryParams, key, value);
            return this;
        }

        public final Builder addBodyParam(String key, Object value) {
            setParam(this.bodyParams, key, value);
            return this;
        }

        /**
         * May be called more than once; each call yields a separate request with its own copies of
         * the parameters.
         */
        public final HttpRequestImpl build() {
            return new HttpRequestImpl(this);
        }
    }
}
