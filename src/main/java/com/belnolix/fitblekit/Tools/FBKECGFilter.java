/*
 * Wraps a native ECG library, loaded once when the class initializes, behind two Java methods: one
 * estimates heart rate and beat intervals, the other filters a raw waveform. Both allocate the
 * output arrays in Java and pass them to the native calls to be filled in place.
 */
package com.belnolix.fitblekit.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FBKECGFilter {
    private static final String TAG = "FBKECGFilter";

    static{
        // This must succeed before either native method can be called; if the library cannot be
        // loaded, loading this class fails.
        System.loadLibrary("PYECGFilter");
    }

    public native void ecgFilter(double[] inputData,double[] outputData,int dataLen);
    public native int ecgHeartRate(double[] inputData,int[] heartData,int dataLen);

    /**
     * 计算心率和心率间期
     * @param inputData ,ecg波形数据
     * @param dataLenToSend 发送的数据点数
     * @return 包含心率间期列表（interval）和心率（heartRate）的 map */
    public Map<String,Object> calHeartRate(double[] inputData,int dataLenToSend){
        int HRInterval = 30;
        Map<String,Object> map = new HashMap<>();
        // Every slot starts at -1, and the copy loop below stops at the first -1 it finds. So only
        // the leading slots the native call overwrites are returned, and never more than 30
        // intervals.
        int[] heartData = new int[HRInterval]; //初始化心率间期数组（30个）
        for (int i=0;i<HRInterval;i++){
            heartData[i] = -1;
        }
        int heartRateInt = ecgHeartRate(inputData,heartData,dataLenToSend);
        List<String> heartIntervalList = new ArrayList<String>();
        for (int index = 0;index<HRInterval;index++){
            if(heartData[index] == -1){
                break;
            }else{
                heartIntervalList.add(String.valueOf(heartData[index]));
            }
        }
        map.put("interval",heartIntervalList);
        map.put("heartRate",String.valueOf(heartRateInt));
        new StringBuilder().append("calHeartRate ------ HR\uff1a").append(heartRateInt);
        return map;
    }
    /**
     * 心电原始数据滤波处理接口。
     * @param dataSourceIn: double[] 类型处理前数据：含噪音心电数据
     * return double[] 类型滤波后数据
     * */
    public double[] filterSignal(double[] dataSourceIn){
        if(dataSourceIn == null){
            return null;
        }
        int inputLen = dataSourceIn.length;
        // Inputs shorter than 150 samples are returned as the same array object, unfiltered, so
        // callers can get their own input back.
        if(inputLen < 150){
            //波形数据过短则直接返回原数据
            return dataSourceIn;
        }
        double[] outputData = new double[inputLen];
        for (int i=0;i<inputLen;i++)
            outputData[i] = 0f;
        ecgFilter(dataSourceIn,outputData,inputLen);
        return outputData;
    }
}
