package com.dorvitia.legendaryreb.elsething;

/**
 * A colour of three float channels, each in 0..1.
 */
public class ColorRGB {
    private final float r;
    private final float g;
    private final float b;

    public ColorRGB(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    /**
     * The colour at t (0..1) along the hue gradient from red (0 degrees) to yellow (60 degrees),
     * full saturation, lightness one half.
     */
    public static ColorRGB getGradientColorHSL(float t) {
        // From hue 0 to 60 at full saturation and lightness one half, red stays 1, green follows
        // the hue and blue stays 0.
        return new ColorRGB(1.0F, Math.max(0.0F, Math.min(1.0F, t)), 0.0F);
    }
}
