// Stand-in for AMap's input Tip: a suggested place with its address and district.
package com.amap.api.services.help;

public class Tip {
    private final String address;
    private final String district;

    public Tip(String address, String district) {
        this.address = address;
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }
}
