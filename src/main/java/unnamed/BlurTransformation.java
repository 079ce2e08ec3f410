/*
 * A Picasso transformation that blurs an image. It shrinks the source by the sampling factor and
 * blurs the small copy with RenderScript. When RenderScript throws, it falls back to a two-pass
 * stack blur in Java. The source is recycled before returning, as Picasso expects when a
 * transformation returns a new bitmap, and key() encodes radius and sampling so differently
 * configured blurs are cached separately.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Transformation;

import java.lang.reflect.Array;

public final class BlurTransformation implements Transformation {
    /**
     * The application context is kept rather than the activity passed in.
     */
    public final Context appContext;
    public final int radius;
    /**
     * Integer divisor for both dimensions; it must be positive, and the width and height must each
     * be at least sampling or createBitmap gets a zero size and throws.
     */
    public final int sampling;

    public BlurTransformation(AppCompatActivity appCompatActivity, int radius, int sampling) {
        this.appContext = appCompatActivity.getApplicationContext();
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override // com.squareup.picasso.Transformation
    public final String key() {
        return "BlurTransformation(radius=" + this.radius + ", sampling=" + this.sampling + ")";
    }

    @Override // com.squareup.picasso.Transformation
    public final Bitmap transform(Bitmap bitmap) {
        int radius = this.radius;
        int width = bitmap.getWidth();
        int sampling = this.sampling;
        // Example: a 400x300 image with sampling 4 gives a 100x75 ARGB_8888 bitmap.
        Bitmap blurred = Bitmap.createBitmap(width / sampling, bitmap.getHeight() / sampling, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurred);
        float scale = 1.0f / sampling;
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, smoothing the downscaled draw.
        paint.setFlags(2);
        // Drawing at the origin under the 1/sampling scale fits the whole source into the small
        // bitmap.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            // Blurs blurred in place; the software path below runs only on RSRuntimeException.
            RenderScriptBlur.blur(this.appContext, blurred, radius);
        } catch (RSRuntimeException e) {
            // Software stack blur when RenderScript is unavailable
            if (radius < 1) {
                blurred = null;
            } else {
                int w = blurred.getWidth();
                int h = blurred.getHeight();
                int size = w * h;
                int[] pixels = new int[size];
                blurred.getPixels(pixels, 0, w, 0, 0, w, h);
                int widthMax = w - 1;
                int heightMax = h - 1;
                // Stack weights run 1 up to r+1 and back down over div = 2r+1 pixels, totalling
                // (r+1)^2, which is divSum. Example r=2: div 5, weights 1,2,3,2,1, halfDiv 3,
                // divSum 9.
                int diameter = radius + radius;
                int div = diameter + 1;
                int[] reds = new int[size];
                int[] greens = new int[size];
                int[] blues = new int[size];
                int[] edges = new int[Math.max(w, h)];
                int halfDiv = diameter + 2 >> 1;
                int divSum = halfDiv * halfDiv;
                int tableSize = divSum * 256;
                // divTable[n] = n / divSum replaces a division per channel; size divSum*256 covers
                // the largest weighted sum 255*divSum (for r=2: 2304 entries, max sum 2295).
                int[] divTable = new int[tableSize];
                for (int n = 0; n < tableSize; n++) {
                    divTable[n] = n / divSum;
                }
                int[] dimensions = new int[2];
                dimensions[1] = 3;
                dimensions[0] = div;
                // A div x 3 ring buffer of RGB triples holding the pixels currently inside the
                // sliding window.
                int[][] stack = (int[][]) Array.newInstance(int.class, dimensions);
                int radiusPlusOne = radius + 1;
                int pixelIndex = 0;
                int rowOffset = 0;
                // Horizontal pass: each row is blurred into reds, greens and blues; alpha is not
                // read here.
                for (int y = 0; y < h; y++) {
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    int redOutSum = 0;
                    int greenOutSum = 0;
                    int blueOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    // Seeds the window centred on x=0, clamping columns left of the edge to 0 and
                    // past the right to widthMax. Entries with k<=0, the centre included, go to
                    // the out sums, and k>0 to the in sums.
                    for (int k = -radius; k <= radius; k++) {
                        int pixel = pixels[Math.min(widthMax, Math.max(k, 0)) + pixelIndex];
                        int[] entry = stack[k + radius];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        int weight = radiusPlusOne - Math.abs(k);
                        int red = entry[0];
                        redSum = red * weight + redSum;
                        int green = entry[1];
                        greenSum = green * weight + greenSum;
                        int blue = entry[2];
                        blueSum = weight * blue + blueSum;
                        if (k > 0) {
                            redInSum += red;
                            greenInSum += green;
                            blueInSum += blue;
                        } else {
                            redOutSum += red;
                            greenOutSum += green;
                            blueOutSum += blue;
                        }
                    }
                    int stackPointer = radius;
                    for (int x = 0; x < w; x++) {
                        reds[pixelIndex] = divTable[redSum];
                        greens[pixelIndex] = divTable[greenSum];
                        blues[pixelIndex] = divTable[blueSum];
                        // Slide the window one step: drop the out sum from the total, remove the
                        // oldest entry from the out sum, load the incoming pixel into its slot and
                        // add it to the in sum, then move the new centre from the in sum to the
                        // out sum.
                        int nextRed = redSum - redOutSum;
                        int nextGreen = greenSum - greenOutSum;
                        int nextBlue = blueSum - blueOutSum;
                        // The slot r steps behind the centre holds the oldest pixel; it leaves the
                        // window and is reused for the incoming one.
                        int[] entry = stack[(stackPointer - radius + div) % div];
                        int nextRedOut = redOutSum - entry[0];
                        int nextGreenOut = greenOutSum - entry[1];
                        int nextBlueOut = blueOutSum - entry[2];
                        if (y == 0) {
                            // Clamped column of the incoming pixel at x+r+1, computed on the first
                            // row and reused for every row since it depends only on x.
                            edges[x] = Math.min(x + radius + 1, widthMax);
                        }
                        int pixel = pixels[rowOffset + edges[x]];
                        int red = entry[0] = (pixel & 0xff0000) >> 16;
                        int green = entry[1] = (pixel & 0xff00) >> 8;
                        int blue = entry[2] = pixel & 0xff;
                        int nextRedIn = redInSum + red;
                        int nextGreenIn = greenInSum + green;
                        int nextBlueIn = blueInSum + blue;
                        redSum = nextRed + nextRedIn;
                        greenSum = nextGreen + nextGreenIn;
                        blueSum = nextBlue + nextBlueIn;
                        stackPointer++;
                        stackPointer %= div;
                        int[] current = stack[stackPointer % div];
                        int currentRed = current[0];
                        redOutSum = nextRedOut + currentRed;
                        int currentGreen = current[1];
                        greenOutSum = nextGreenOut + currentGreen;
                        int currentBlue = current[2];
                        blueOutSum = nextBlueOut + currentBlue;
                        redInSum = nextRedIn - currentRed;
                        greenInSum = nextGreenIn - currentGreen;
                        blueInSum = nextBlueIn - currentBlue;
                        pixelIndex++;
                    }
                    rowOffset += w;
                }
                // Vertical pass over each column of the horizontal results, writing back into
                // pixels.
                for (int x = 0; x < w; x++) {
                    int k = -radius;
                    int offset = k * w;
                    int redSum = 0;
                    int greenSum = 0;
                    int blueSum = 0;
                    int redOutSum = 0;
                    int greenOutSum = 0;
                    int blueOutSum = 0;
                    int redInSum = 0;
                    int greenInSum = 0;
                    int blueInSum = 0;
                    for (; k <= radius; k++) {
                        // offset walks k*w from -r rows; Math.max clamps rows above the top to row
                        // 0, and offset stops growing once k reaches heightMax, so rows past the
                        // bottom reuse the last row.
                        int source = Math.max(0, offset) + x;
                        int[] entry = stack[k + radius];
                        entry[0] = reds[source];
                        entry[1] = greens[source];
                        entry[2] = blues[source];
                        int weight = radiusPlusOne - Math.abs(k);
                        redSum = reds[source] * weight + redSum;
                        greenSum = greens[source] * weight + greenSum;
                        blueSum = blues[source] * weight + blueSum;
                        if (k > 0) {
                            redInSum += entry[0];
                            greenInSum += entry[1];
                            blueInSum += entry[2];
                        } else {
                            redOutSum += entry[0];
                            greenOutSum += entry[1];
                            blueOutSum += entry[2];
                        }
                        if (k < heightMax) {
                            offset += w;
                        }
                    }
                    int target = x;
                    int stackPointer = radius;
                    for (int y = 0; y < h; y++) {
                        // Keeps the original alpha byte and replaces the RGB bytes with the
                        // averaged channels.
                        pixels[target] = pixels[target] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                        int nextRed = redSum - redOutSum;
                        int nextGreen = greenSum - greenOutSum;
                        int nextBlue = blueSum - blueOutSum;
                        int[] entry = stack[(stackPointer - radius + div) % div];
                        int nextRedOut = redOutSum - entry[0];
                        int nextGreenOut = greenOutSum - entry[1];
                        int nextBlueOut = blueOutSum - entry[2];
                        if (x == 0) {
                            // Here edges holds the start offset (row times w) of the incoming row,
                            // clamped to the last row and filled during the first column.
                            edges[y] = Math.min(y + radiusPlusOne, heightMax) * w;
                        }
                        int source = edges[y] + x;
                        int red = entry[0] = reds[source];
                        int green = entry[1] = greens[source];
                        int blue = entry[2] = blues[source];
                        int nextRedIn = redInSum + red;
                        int nextGreenIn = greenInSum + green;
                        int nextBlueIn = blueInSum + blue;
                        redSum = nextRed + nextRedIn;
                        greenSum = nextGreen + nextGreenIn;
                        blueSum = nextBlue + nextBlueIn;
                        stackPointer++;
                        stackPointer %= div;
                        // stackPointer was already reduced mod div, so it indexes directly.
                        int[] current = stack[stackPointer];
                        int currentRed = current[0];
                        redOutSum = nextRedOut + currentRed;
                        int currentGreen = current[1];
                        greenOutSum = nextGreenOut + currentGreen;
                        int currentBlue = current[2];
                        blueOutSum = nextBlueOut + currentBlue;
                        redInSum = nextRedIn - currentRed;
                        greenInSum = nextGreenIn - currentGreen;
                        blueInSum = nextBlueIn - currentBlue;
                        target += w;
                    }
                }
                // Copies the blurred pixels back into the small bitmap.
                blurred.setPixels(pixels, 0, w, 0, 0, w, h);
            }
        }
        // The caller must not use the source bitmap after transform returns.
        bitmap.recycle();
        return blurred;
    }
}
