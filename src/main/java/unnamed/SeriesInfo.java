package unnamed;

/** Gson model of a series in the home content lists: the same fields as a movie's. */
public class SeriesInfo extends MovieInfo {
}
