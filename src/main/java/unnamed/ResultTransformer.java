package unnamed;

/**
 * Turns a decoded resource into another one, given the options it was decoded with.
 */
public interface ResultTransformer {
    DecodedResource transform(DecodedResource resource, DecodeOptions options);
}
