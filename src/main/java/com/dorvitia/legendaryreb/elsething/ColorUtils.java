package com.dorvitia.legendaryreb.elsething;

public class ColorUtils {
    /**
     * 0xRRGGBB to {r, g, b}, each in 0..1.
     */
    public static float[] intToFloatRGB(int color) {
        return new float[] {
                ((color >> 16) & 0xFF) / 255.0F,
                ((color >> 8) & 0xFF) / 255.0F,
                (color & 0xFF) / 255.0F
        };
    }
}
