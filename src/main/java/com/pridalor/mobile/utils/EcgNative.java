/*
 * Declares one static native routine over double samples that returns a float.
 */
package com.pridalor.mobile.utils;

public class EcgNative {
    public static native float HRV_ecgcallback(double[] data, int dataLen, int[] rCoordinate, int[] RR);
}
