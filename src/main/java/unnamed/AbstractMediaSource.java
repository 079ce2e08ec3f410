/*
 * Abstract base combining Interface2 and Interface; it adds no members.
 */
package unnamed;

public abstract class AbstractMediaSource implements Interface2, Interface {
}
