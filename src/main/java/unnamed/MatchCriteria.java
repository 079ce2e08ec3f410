/*
 * How TitleParser compares titles: the season asked for (-1 for none), whether the title is a
 * series, and the reference years near which a trailing year counts as noise.
 */
package unnamed;

public final class MatchCriteria {
    public final int season;
    public final boolean series;
    public final int[] years;

    public MatchCriteria(int season, boolean series, int[] years) {
        this.season = season;
        this.series = series;
        this.years = years;
    }
}
