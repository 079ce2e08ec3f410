/*
 * Abstract list base that marks subclasses as RandomAccess and ListInterface, adding no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends AbstractList implements RandomAccess, ListInterface {
}
