/*
 * Enumerates the two allowed recording durations, each carrying its length in seconds, which
 * getValue returns.
 */
package com.example.asus.gbzhitong.helper;

import java.io.Serializable;

public enum  RecordTimeType implements Serializable {
    RECORD_TIME_15(15), //录制时间15s
    RECORD_TIME_120(120);//录制时间120s

    private int mSecond;

    RecordTimeType(int second){
        this.mSecond = second;
    }

    public int getValue(){
        return mSecond;
    }
}
