// One row of the home feed: its view type and, for genre rows, the index of its genre.
package unnamed;

public final class RowItem {
    public final int viewType;
    public final int index;

    public RowItem(int viewType, int index) {
        this.viewType = viewType;
        this.index = index;
    }
}
