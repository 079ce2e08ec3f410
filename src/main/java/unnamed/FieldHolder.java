package unnamed;

// The DLNA picker's search views (showDlnaPicker): the empty label, the device list's adapter and
// the progress row, updated as devices answer (ActionRunnable2 24) and when the search ends
// (TaskRunnable2 7, SupportManager.onSearchFinished).
public final class FieldHolder {
    public final Object emptyView;
    public final Object listHolder;
    public final Object progressView;

    public FieldHolder(Object emptyView, Object listHolder, Object progressView) {
        this.emptyView = emptyView;
        this.listHolder = listHolder;
        this.progressView = progressView;
    }
}
