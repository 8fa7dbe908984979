package com.sdsmdg.kd.trianglify.models;

/**
 * A small working replacement of the Trianglify colour palette (not served here): the colours a
 * TrianglifyView blends across its triangles, in order.
 */
public class Palette {

    private final int[] colors;

    public Palette(int[] colors) {
        this.colors = colors.clone();
    }

    public int[] getColors() {
        return colors.clone();
    }
}
