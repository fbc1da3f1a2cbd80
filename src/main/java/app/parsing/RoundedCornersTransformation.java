/*
 * Turns a bitmap into a copy with rounded corners. transform paints the source through a
 * BitmapShader onto a new ARGB_8888 bitmap of the same size. drawCornerShape then fills that
 * canvas with rounded and plain rectangles, and only the drawn area takes the source pixels. The
 * corner layout comes from CabinClassMapper.b(1), and describe reports the settings as text. The
 * instance keeps no mutable state, but transform recycles the bitmap it is given.
 */
package app.parsing;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.mapping.CabinClassMapper;

/**
 * Holds the corner radius and the side length of the corner square. Both are fixed at
 * construction.
 */
public final class RoundedCornersTransformation {
    public final int radius;
    public final int diameter;

    public RoundedCornersTransformation(int radius) {
        // The stored radius is twice the argument, and diameter is set equal to it. For example,
        // an argument of 8 gives radius 16 and diameter 16.
        this.radius = 2*radius;
        this.diameter = this.radius;
    }

    // Fills the shape for the corner type (fixed to 1, "ALL") with the paint's shader.
    public final void drawCornerShape(Canvas canvas, Paint paint, float width, float height) {
        // The margin is always 0, so right and bottom equal the full width and height.
        int margin = 0;
        float right = width - margin;
        float bottom = height - margin;
        switch (CabinClassMapper.b(1)) {
            // One rounded rectangle over the whole area rounds all four corners. For a 100×60
            // image with radius 16, this is RectF(0,0,100,60) with corner radii 16.
            case 0: {
                canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                return;
            }
            case 1: {
                // Only the top-left square is rounded. The two plain rectangles cover the rest:
                // the strip below it at the left edge and everything to its right. This leaves the
                // other three corners square.
                canvas.drawRoundRect(new RectF(margin, margin, diameter, diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, radius, radius, bottom), paint);
                canvas.drawRect(new RectF(radius, margin, right, bottom), paint);
                return;
            }
            case 2: {
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                canvas.drawRect(new RectF(right - radius, radius, right, bottom), paint);
                return;
            }
            case 3: {
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, diameter, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, diameter, bottom - radius), paint);
                canvas.drawRect(new RectF(radius, margin, right, bottom), paint);
                return;
            }
            case 4: {
                canvas.drawRoundRect(new RectF(right - diameter, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                canvas.drawRect(new RectF(right - radius, margin, right, bottom - radius), paint);
                return;
            }
            case 5: {
                // The rounded strip spans the top from y 0 to diameter. The plain rectangle from y
                // radius down overlaps it and squares off its lower corners, so only the two top
                // corners stay round. With radius 16 on a 100×60 image, the strip is 0..16 and the
                // rectangle is 16..60.
                canvas.drawRoundRect(new RectF(margin, margin, right, diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, radius, right, bottom), paint);
                return;
            }
            case 6: {
                // This mirrors the top-strip case, rounding only the two bottom corners.
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
                return;
            }
            case 7: {
                // A rounded column down the left edge, with a plain rectangle from x radius to the
                // right edge, rounds only the left corners.
                canvas.drawRoundRect(new RectF(margin, margin, diameter, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(radius, margin, right, bottom), paint);
                return;
            }
            case 8: {
                // This mirrors the left-column case, rounding only the right corners.
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                return;
            }
            case 9: {
                // Two rounded strips, one along the bottom and one down the right, are joined by a
                // plain block. The top-left corner stays square and the other three are rounded.
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom - radius), paint);
                return;
            }
            case 10: {
                canvas.drawRoundRect(new RectF(margin, margin, diameter, bottom), radius, radius, paint);
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(radius, margin, right, bottom - radius), paint);
                return;
            }
            case 11: {
                canvas.drawRoundRect(new RectF(margin, margin, right, diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, radius, right - radius, bottom), paint);
                return;
            }
            case 12: {
                canvas.drawRoundRect(new RectF(margin, margin, right, diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(margin, margin, diameter, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(radius, radius, right, bottom), paint);
                return;
            }
            case 13: {
                // Rounded squares sit at the top-left and bottom-right. The two plain rectangles
                // fill in around them, so only those two opposite corners are curved.
                canvas.drawRoundRect(new RectF(margin, margin, diameter, diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(right - diameter, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, radius, right - diameter, bottom), paint);
                canvas.drawRect(new RectF(diameter, margin, right, bottom - radius), paint);
                return;
            }
            case 14: {
                // This is the opposite diagonal to the previous case, rounding the top-right and
                // bottom-left corners.
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, diameter), radius, radius, paint);
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, diameter, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom - radius), paint);
                canvas.drawRect(new RectF(radius, radius, right, bottom), paint);
                return;
            }
            default: {
                // Any value not listed falls back to rounding all four corners, the same as case
                // 0.
                canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                return;
            }
        }
    }

    /**
     * Builds a readable summary of radius, margin (always 0), diameter and corner type. The switch
     * constant is 1, so the corner type printed is "ALL".
     */
    public final String describe() {
        int margin = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("MyRoundedTransformation(radius=").append(radius).append(", margin=").append(margin);
        sb.append(", diameter=").append(diameter).append(", cornerType=");
        switch (1) {
            case 1:
                sb.append("ALL");
                break;
            case 2:
                sb.append("TOP_LEFT");
                break;
            case 3:
                sb.append("TOP_RIGHT");
                break;
            case 4:
                sb.append("BOTTOM_LEFT");
                break;
            case 5:
                sb.append("BOTTOM_RIGHT");
                break;
            case 6:
                sb.append("TOP");
                break;
            case 7:
                sb.append("BOTTOM");
                break;
            case 8:
                sb.append("LEFT");
                break;
            case 9:
                sb.append("RIGHT");
                break;
            case 10:
                sb.append("OTHER_TOP_LEFT");
                break;
            case 11:
                sb.append("OTHER_TOP_RIGHT");
                break;
            case 12:
                sb.append("OTHER_BOTTOM_LEFT");
                break;
            case 13:
                sb.append("OTHER_BOTTOM_RIGHT");
                break;
            case 14:
                sb.append("DIAGONAL_FROM_TOP_LEFT");
                break;
            case 15:
                sb.append("DIAGONAL_FROM_TOP_RIGHT");
                break;
            default:
                throw null;
        }
        sb.append(")");
        return sb.toString();
    }

    public final Bitmap transform(Bitmap bitmap) {
        Bitmap output = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The output has the source's dimensions, and anything outside the drawn shapes stays
        // transparent.
        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if(output != null) {
            try{
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // With CLAMP tiling, each shape drawn with this paint shows the source pixels at
                // the same coordinates, because the shader is not offset.
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                drawCornerShape(canvas, paint, width, height);
                // The source bitmap is recycled, so the caller must not use the passed-in bitmap
                // after transform returns.
                bitmap.recycle();
            }
            catch (NullPointerException ignore) {}
        }
        return output;
    }
}
