// Stand-in for AMap's RegeocodeResult: only named by the listener interface; the project starts no
// reverse geocoding and reads nothing from it.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
