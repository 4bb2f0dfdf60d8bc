package com.zhy.qianyan.scrap.view.anim;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One falling picture of a scrap animation (snow, petals, …): its picture, size, speed and drift.
 * Built once as a template; ScrapAnimView makes its copies with copy().
 */
public class FallObject {

    private static final Random RANDOM = new Random();

    private final Builder builder;
    private final int width;
    private final int height;
    private final float speed;
    private final float wind;
    float x;
    float y;

    private FallObject(Builder builder) {
        this.builder = builder;
        width = vary(builder.width, builder.randomSize);
        height = vary(builder.height, builder.randomSize);
        speed = Math.max(1, vary(builder.speed, builder.randomSpeed));
        float w = builder.randomWind ? RANDOM.nextFloat() * builder.wind : builder.wind;
        wind = builder.randomDirection && RANDOM.nextBoolean() ? -w : w;
    }

    /** A value between half and the whole of value when random, else value. */
    private static int vary(int value, boolean random) {
        return random && value > 1 ? value / 2 + RANDOM.nextInt(value / 2 + 1) : value;
    }

    /** A new object like this one, with its own random size, speed and drift. */
    FallObject copy() {
        return new FallObject(builder);
    }

    /**
     * Moves one step in the direction ("down", "up", "left" or "right") and drifts across it;
     * returns false once the object has left a width by height area.
     */
    boolean move(String direction, int areaWidth, int areaHeight) {
        switch (direction) {
            case "up":
                y -= speed;
                x += wind;
                break;
            case "left":
                x -= speed;
                y += wind;
                break;
            case "right":
                x += speed;
                y += wind;
                break;
            default:
                y += speed;
                x += wind;
                break;
        }
        return x > -width && x < areaWidth + width && y > -height && y < areaHeight + height;
    }

    void draw(Canvas canvas) {
        builder.drawable.setBounds((int) x, (int) y, (int) x + width, (int) y + height);
        builder.drawable.draw(canvas);
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    public static class Builder {
        private final Drawable drawable;
        private int speed = 10;
        private boolean randomSpeed;
        private int width = 50;
        private int height = 50;
        private boolean randomSize;
        private int wind;
        private boolean randomWind;
        private boolean randomDirection;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Builder setSpeed(int speed, boolean random) {
            this.speed = speed;
            this.randomSpeed = random;
            return this;
        }

        public Builder setSize(int width, int height, boolean random) {
            this.width = width;
            this.height = height;
            this.randomSize = random;
            return this;
        }

        /** The sideways drift per step, random in strength and in side when asked. */
        public Builder setWind(int wind, boolean randomWind, boolean randomDirection) {
            this.wind = wind;
            this.randomWind = randomWind;
            this.randomDirection = randomDirection;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
