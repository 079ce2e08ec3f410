package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * Lets a Glide encoder choose an EncodeStrategy, such as SOURCE or TRANSFORMED, from the options.
 */
public interface EncodeStrategyProvider extends Encoder {
    /**
     * Returns the {@link EncodeStrategy} to use for the given options.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
