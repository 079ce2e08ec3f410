package unnamed;

// Page load progress of the series screen's embedded web player.
public interface LoadingListener {
    void onLoadStarted();

    void onLoadFinished();

    void onLoadStopped();
}
