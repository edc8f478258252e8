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
        float clamped = Math.max(0.0F, Math.min(1.0F, t));
        return fromHSL(clamped * 60.0F, 1.0F, 0.5F);
    }

    private static ColorRGB fromHSL(float hue, float saturation, float lightness) {
        float c = (1.0F - Math.abs(2.0F * lightness - 1.0F)) * saturation;
        float h = (hue % 360.0F) / 60.0F;
        float x = c * (1.0F - Math.abs(h % 2.0F - 1.0F));
        float m = lightness - c / 2.0F;
        float r, g, b;
        if (h < 1) { r = c; g = x; b = 0; }
        else if (h < 2) { r = x; g = c; b = 0; }
        else if (h < 3) { r = 0; g = c; b = x; }
        else if (h < 4) { r = 0; g = x; b = c; }
        else if (h < 5) { r = x; g = 0; b = c; }
        else { r = c; g = 0; b = x; }
        return new ColorRGB(r + m, g + m, b + m);
    }
}
