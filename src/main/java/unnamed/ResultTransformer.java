/*
 * Maps one Glide resource to another, given the request's load options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResultTransformer {
    Resource transform(Resource resource, Options options);
}
