package unnamed;

// What a server list adapter tells its screen: a server was picked, the pick is done, or a link to play directly.
public interface MovieLoadListener {
    void onMovieSourceLoaded(VideoItem item);

    void resumePlayback();

    void setLink(String url);
}
