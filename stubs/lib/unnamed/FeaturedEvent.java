/*
 * Compile stand-in for a library-internal type that the decompiled merged classes name (the
 * real library keeps its own copy under another name). No job's path calls its members; it
 * holds only the members those callers name, generated from them, and does no work.
 */
package unnamed;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FeaturedEvent {
    public FeaturedEvent() {
    }
    public <R> R getAwayLogo(Object... args) {
        return null;
    }
    public <R> R getAwayTeam(Object... args) {
        return null;
    }
    public <R> R getBadge(Object... args) {
        return null;
    }
    public <R> R getBadgeColor(Object... args) {
        return null;
    }
    public <R> R getDisplayTitle(Object... args) {
        return null;
    }
    public <R> R getHomeLogo(Object... args) {
        return null;
    }
    public <R> R getHomeTeam(Object... args) {
        return null;
    }
    public <R> R getId(Object... args) {
        return null;
    }
    public <R> R getInfoText(Object... args) {
        return null;
    }
    public <R> R getServers(Object... args) {
        return null;
    }
    public <R> R getStartTime(Object... args) {
        return null;
    }
    public <R> R getTitle(Object... args) {
        return null;
    }
    public <R> R isFeatured(Object... args) {
        return null;
    }
}
