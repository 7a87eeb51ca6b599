/*
 * Holds fixed upload settings: storage host fragments, an endpoint, a category key, the JSON
 * content type, and concurrency, retry and timeout limits.
 */
package com.melranor.network.upload;

import org.jetbrains.annotations.NotNull;

public final class Config {

    /**
     * UPLOAD_OSS_ADDRESS is a domain suffix and UPLOAD_OSS_HOST is a scheme prefix, so neither is
     * a full address alone.
     */
    @NotNull
    public static final String UPLOAD_OSS_ADDRESS = ".aliyuncs.com";
    @NotNull
    public static final String UPLOAD_OSS_HOST = "http://";

    @NotNull
    public static final String END_POINT = "http://oss-cn-shanghai.aliyuncs.com";

    @NotNull
    public static final String UPLOAD_CONFIG = "category";

    @NotNull
    public static final String CONTENT_TYPE_JSON = "application/json";

    public static final int MAX_CONCURRENT_COUNT = 5;

    public static final int RETRY_COUNT = 2;

    public static final int SOCKET_TIME_OUT = 15000;

    public static final int LINK_TIME_OUT = 15000;

    @NotNull
    public static final Config INSTANCE = new Config();

    /**
     * The private constructor keeps INSTANCE the only object, even though every member is a static
     * constant.
     */
    private Config() {}
}
