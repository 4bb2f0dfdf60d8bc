/*
 * Holds a shadow's settings for ShadowViewDrawable. That drawable reads the colour, radius and
 * offsets once, when it is built, and reads the radius and side flags again each time its bounds
 * change. Setters return the same object, so calls chain.
 */
package com.zhy.qianyan.view.shadow;

/**
 * A view's shadow: its colour, blur radius, offset, and the sides it shows on (flags
 * LEFT 0x0001, TOP 0x0010, RIGHT 0x0100, BOTTOM 0x1000; 0x1111 all of them).
 */
public class ShadowProperty {
    /**
     * Each side has its own bit, so sides combine with | and are tested with &; e.g. LEFT | RIGHT
     * is 0x0101.
     */
    public static final int LEFT = 0x0001;
    public static final int TOP = 0x0010;
    public static final int RIGHT = 0x0100;
    public static final int BOTTOM = 0x1000;

    private int shadowColor;
    /**
     * Used both as the blur radius and as the inset on each shadowed side.
     */
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    /**
     * Every side is shadowed unless setShadowSide narrows it; 0 leaves no side inset.
     */
    private int shadowSide = LEFT | TOP | RIGHT | BOTTOM;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public ShadowProperty setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        return this;
    }

    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public int getShadowSide() {
        return shadowSide;
    }
}
