/*
 * Unchecked exception that carries an integer code alongside its message, read back through
 * getCode.
 */
package com.melranor.hybrid.exception;

import org.jetbrains.annotations.Nullable;

public final class BridgeException extends RuntimeException {

    private final int code;

    public BridgeException(int code, @Nullable String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
