/*
 * Produces random opaque colors from one generator, which is created on first use, seeded with the
 * current time and shared by all callers.
 */
package com.pj.vmt;

import android.graphics.Color;

import java.util.Date;
import java.util.Random;

public class ColorGenerator {
    private static ColorGenerator mGenerator;

    public static int genColor() {
        if (mGenerator == null) mGenerator = new ColorGenerator();
        // Each channel falls from 50 to 254, so colors never get fully dark. For example, nextInt
        // returning 0 gives 50 and returning 204 gives 254.
        int r = mGenerator.mRandC.nextInt(205) + 50;
        int g = mGenerator.mRandC.nextInt(205) + 50;
        int b = mGenerator.mRandC.nextInt(205) + 50;
        return Color.rgb(r, g, b);
    }

    private Random mRandC;

    protected ColorGenerator() {
        Date date = new Date();
        mRandC = new Random(date.getTime());
    }
}
