/*
 * Interface that accepts a token string and reports a last-updated time as a long.
 */
package unnamed;

public interface ValueStore {
    void setToken(String token);

    long getLastUpdated();
}
