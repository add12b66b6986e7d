package com.example.asus.gbzhitong;

/**
 * A located position: coordinates in degrees, and its address and city.
 */
public class PositionEntity {

    public double latitude;
    public double longitude;
    public String address;
    public String city;
}
