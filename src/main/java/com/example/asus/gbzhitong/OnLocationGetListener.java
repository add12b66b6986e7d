package com.example.asus.gbzhitong;

/**
 * Receives LocationTask's results.
 */
public interface OnLocationGetListener {

    /** A position was located (with its address). */
    void onLocationGet(PositionEntity entity);

    /** An address was found for a position. */
    void onRegecodeGet(PositionEntity entity);
}
