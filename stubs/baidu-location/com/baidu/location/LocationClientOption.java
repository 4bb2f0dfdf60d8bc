// Stand-in for the Baidu location SDK's client option (see LocationClient).
package com.baidu.location;

public class LocationClientOption {
    public boolean l = true;
    public boolean s = true;
    public boolean h;
    public int u;
    public int d;
    public double B;
    public double C;
    public double D;
    public double E;

    public LocationClientOption() {
    }

    public LocationClientOption(LocationClientOption other) {
        l = other.l;
        s = other.s;
        h = other.h;
        u = other.u;
        d = other.d;
        B = other.B;
        C = other.C;
        D = other.D;
        E = other.E;
    }
}
