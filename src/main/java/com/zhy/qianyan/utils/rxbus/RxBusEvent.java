/*
 * An event with an int code and either one payload object or an array of payloads.
 */
package com.zhy.qianyan.utils.rxbus;

public class RxBusEvent {
    private int what;
    private Object object;
    private Object[] objects;

    public RxBusEvent(int what) {
        this.what = what;
    }

    public RxBusEvent(int what, Object object) {
        this.what = what;
        this.object = object;
    }

    /**
     * A call with a single non-array argument picks the (int, Object) constructor, because Java
     * tries non-varargs overloads first. Two or more arguments fill objects.
     */
    public RxBusEvent(int what, Object... objects) {
        this.what = what;
        this.objects = objects;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getObject() {
        return object;
    }

    /**
     * This overload fills objects, not object. A call with one non-array argument resolves to
     * setObject(Object) below.
     */
    public void setObject(Object... object) {
        this.objects = object;
    }

    public Object[] getObjects() {
        return objects;
    }

    public void setObject(Object object) {
        this.object = object;
    }

}
