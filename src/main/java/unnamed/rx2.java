/*
 * A single-method interface that hands a no3 subscriber to subscribe.
 */
package unnamed;

public interface rx2 {
    void subscribe(no3 subscriber);
}
