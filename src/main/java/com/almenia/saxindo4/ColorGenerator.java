/*
 * Keeps colors as a last-in, first-out stack of red, green and blue triples: pushColor appends one
 * drawn with nextInt(256), so each value is 0 to 255, and popColor takes back the newest.
 */
package com.almenia.saxindo4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * A stack of colors for the share button, each a list of red, green and blue from 0 to 255.
 */
public class ColorGenerator {
    private static final Random random = new Random();

    /**
     * Adds one newly generated color on top of colors.
     */
    public static void pushColor(ArrayList<ArrayList<Integer>> colors) {
        colors.add(new ArrayList<>(Arrays.asList(random.nextInt(256), random.nextInt(256), random.nextInt(256))));
    }

    /**
     * Removes the color on top of colors and returns it.
     */
    public static ArrayList<Integer> popColor(ArrayList<ArrayList<Integer>> colors) {
        // Popping an empty list throws IndexOutOfBoundsException.
        return colors.remove(colors.size() - 1);
    }
}
