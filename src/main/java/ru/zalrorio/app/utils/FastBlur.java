/*
 * doBlur reads the bitmap's pixels into an int array and runs three rounds of boxBlur, each along
 * rows into buffer and then down columns back into pixels. Each round therefore ends with its
 * result in pixels, ready to be written back. Repeated box blurs approach a Gaussian blur.
 */
package ru.zalrorio.app.utils;

import android.graphics.Bitmap;

/** Blurs a picture: three passes of a box blur of the given radius, horizontal then vertical. */
public final class FastBlur {
    private FastBlur() {
    }

    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // A mutable ARGB_8888 copy is made unless reuse is allowed and the source is already
        // mutable, because setPixels needs a mutable bitmap.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius of 0 or less returns the bitmap unblurred, but still copied when reuse was not
        // allowed.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box blur pass along rows (horizontal) or columns, from in to out. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            // Builds the first window for position 0. Indexes are clamped to the line's edges, so
            // with r = 2 it reads pixels 0, 0, 0, 1 and 2, and count always ends at 2r + 1.
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, Math.max(0, Math.min(length - 1, i)), w, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Writes the truncated average of each channel, then slides the window one step.
                // It drops the pixel at i - r, clamped to 0, and adds the one at i + r + 1,
                // clamped to the last index, so the sums match the window for i + 1.
                out[index(line, i, w, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                        | (int) (green / count) << 8 | (int) (blue / count);
                int leaving = in[index(line, Math.max(0, i - r), w, horizontal)];
                int entering = in[index(line, Math.min(length - 1, i + r + 1), w, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Uses row-major order, so a horizontal line is a row and a vertical line is a column.
        return horizontal ? line * w + i : i * w + line;
    }
}
