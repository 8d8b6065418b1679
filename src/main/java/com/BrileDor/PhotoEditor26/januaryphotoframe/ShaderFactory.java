/*
 * Builds linear gradient shaders scaled to a stored Point, so each gradient spans the text's
 * width, height or diagonal.
 */
package com.BrileDor.PhotoEditor26.januaryphotoframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Shader;

/**
 * Color gradients for the text, each spanning the given size.
 */
public class ShaderFactory {
    private Point size;

    // the gradients need only the size
    public ShaderFactory(Context context, Point size) {
        // Held by reference, so a later change to the Point alters the gradients made afterwards.
        this.size = size;
    }

    // left to right: red, yellow, green, blue
    public Shader createFirstGradient() {
        // Null positions spread the four colours evenly at 0, 1/3, 2/3 and 1, and CLAMP repeats
        // the edge colours beyond x = size.x.
        return new LinearGradient(0, 0, size.x, 0,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE}, null, Shader.TileMode.CLAMP);
    }

    // top to bottom: magenta to cyan
    public Shader createSecondGradient() {
        return new LinearGradient(0, 0, 0, size.y, Color.MAGENTA, Color.CYAN, Shader.TileMode.CLAMP);
    }

    // corner to corner: orange, purple, orange
    public Shader createThirdGradient() {
        return new LinearGradient(0, 0, size.x, size.y,
                new int[]{0xFFFF9800, 0xFF9C27B0, 0xFFFF9800}, null, Shader.TileMode.MIRROR);
    }
}
