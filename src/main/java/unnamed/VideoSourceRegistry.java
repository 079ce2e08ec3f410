package unnamed;

import java.util.ArrayList;

/**
 * The sources that VideoSourceResponseListener's default variant read from the last page it was
 * given; each response replaces the list.
 */
public final class VideoSourceRegistry {
    public static ArrayList sources;
}
