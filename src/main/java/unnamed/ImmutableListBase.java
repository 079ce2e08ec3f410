/*
 * An abstract list base joining Il0 with RandomAccess and ListInterface, with no members of its
 * own.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends Il0 implements RandomAccess, ListInterface {
}
