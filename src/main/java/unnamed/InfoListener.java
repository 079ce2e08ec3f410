/*
 * Callback that receives a selected item with two position values and returns a boolean.
 */
package unnamed;

public interface InfoListener {
    boolean onSelected(ResultData item, int positionX, int positionY);
}
