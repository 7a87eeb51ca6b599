/*
 * A null-tolerant emptiness check for byte arrays.
 */
package com.melranor.base.extension;

import org.jetbrains.annotations.Nullable;

public final class ArraysExtensionKt {

    /**
     * 判断 ByteArray 是否为空
     * @return 是否为空
     */
    public static final boolean isEmpty(@Nullable byte[] bytes) {
        boolean result;
        if (bytes == null) {
            result = true;
        } else if (bytes.length <= 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
