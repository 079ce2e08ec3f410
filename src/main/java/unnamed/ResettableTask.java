/*
 * A BaseTask with an abstract execute and a reset that returns the inherited state, timestamp and
 * active to their zero values.
 */
package unnamed;

public abstract class ResettableTask extends BaseTask
{
    public boolean active;
    public long timestamp;
    public abstract void execute();
    public void reset()
    {
        state = 0;
        timestamp = 0L;
        active = false;
    }
}
