package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Lets a Glide encoder choose an EncodeStrategy, such as SOURCE or TRANSFORMED, from the options.
 */
public interface EncodeStrategyProvider extends DataEncoder {
    /**
     * Returns the {@link EncodeStrategy} to use for the given options.
     */
    EncodeStrategy getEncodeStrategy(DecodeOptions options);
}
