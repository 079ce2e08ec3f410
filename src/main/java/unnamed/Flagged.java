/*
 * Single-method contract for objects that report whether they are active.
 */
package unnamed;

public interface Flagged {
    boolean isActive();
}
