/*
 * Creates unlocked kotlinx coroutine mutexes and holds a shared NO_OWNER token.
 */
package unnamed;

public abstract class MutexFactory
{
    public static final OwnerToken noOwner = new OwnerToken("NO_OWNER", 5);

    public static kotlinx.coroutines.sync.MutexImpl createMutex()
    {
        return new kotlinx.coroutines.sync.MutexImpl(false);
    }
}
