/*
 * Tracks a box in 5-bit-per-channel RGB space covering a slice of the palette's color array, from
 * startIndex to endIndex inclusive. updateBounds scans that slice, recording each channel's
 * minimum and maximum and summing the histogram counts of its colors into population. getVolume
 * multiplies the three extents. endIndex can change, so a caller that narrows the slice must call
 * updateBounds again for the bounds to match it.
 */
package unnamed;

/**
 * 3D bounding box in RGB color space.
 */
public final class VoxelBounds {
    public final SupportManager palette;
    public int minRed;
    public int maxRed;
    public int minGreen;
    public int maxGreen;
    public int minBlue;
    public int maxBlue;
    public int population;
    public final int startIndex;
    public int endIndex;

    public VoxelBounds(SupportManager palette, int startIndex, int endIndex) {
        this.palette = palette;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        updateBounds();
    }

    public final void updateBounds() {
        // Sentinels start at the integer extremes; an empty slice, with endIndex below startIndex,
        // leaves them there with population 0.
        int minRed = Integer.MAX_VALUE;
        int minGreen = Integer.MAX_VALUE;
        int minBlue = Integer.MAX_VALUE;
        int maxRed = Integer.MIN_VALUE;
        int maxGreen = Integer.MIN_VALUE;
        int maxBlue = Integer.MIN_VALUE;

        // Both arrays belong to the palette, and the histogram is indexed by the color value
        // itself, so every color in the slice must be a valid histogram index.
        int[] colors = (int[]) this.palette.context;
        int[] histogram = (int[]) this.palette.handler;
        int population = 0;
        for (int i = this.startIndex; i <= this.endIndex; i++) {
            int color = colors[i];
            // Population adds each color's histogram count, not one per slice entry.
            population += histogram[color];
            // 5 bits per component: red in bits 10-14, green in 5-9, blue in 0-4
            int quantizedRed = color >> 10 & 0x1f;
            int quantizedGreen = color >> 5 & 0x1f;
            int quantizedBlue = color & 0x1f;
            // Example: color 0x0421 is 00001 00001 00001 in binary, giving 1 for every channel,
            // while 0x7FFF gives 31 for every channel.
            if (quantizedRed > maxRed) {
                maxRed = quantizedRed;
            }
            if (quantizedRed < minRed) {
                minRed = quantizedRed;
            }
            if (quantizedGreen > maxGreen) {
                maxGreen = quantizedGreen;
            }
            if (quantizedGreen < minGreen) {
                minGreen = quantizedGreen;
            }
            if (quantizedBlue > maxBlue) {
                maxBlue = quantizedBlue;
            }
            if (quantizedBlue < minBlue) {
                minBlue = quantizedBlue;
            }
        }
        this.minRed = minRed;
        this.maxRed = maxRed;
        this.minGreen = minGreen;
        this.maxGreen = maxGreen;
        this.minBlue = minBlue;
        this.maxBlue = maxBlue;
        this.population = population;
    }

    public final int getVolume() {
        // Extents are inclusive, hence the +1 per axis: red 2..5, green 0..0 and blue 10..11 give
        // 4 * 1 * 2 = 8.
        return (((this.maxRed - this.minRed) + 1) * ((this.maxGreen - this.minGreen) + 1) * ((this.maxBlue - this.minBlue) + 1));
    }

}
