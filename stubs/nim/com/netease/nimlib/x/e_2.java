// Stand-in for a shrunk class in the NIM SDK's package (R8-merged; NIM's server can't be had). Its callers only
// implement its nested a_2: a function that turns one value into another.
package com.netease.nimlib.x;

public class e_2 {
    public interface a_2 {
        Object transform(Object value);
    }
}
