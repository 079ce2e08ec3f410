/*
 * Runs a deferred task only if the PlayerActivity is neither finishing nor destroyed and the
 * captured generation still equals the activity's current one, so work queued before a newer load
 * is dropped. Mode 0 checks channelLoadGeneration. Any other mode checks pluginGeneration and
 * turns a RuntimeException from the task into showPlaybackError(null).
 */
package unnamed;

import com.belvevio.global.PlayerActivity;

public final class GuardedRunnable implements Runnable
{
   public final int mode;
   public final PlayerActivity activity;
   public final int generation;
   public final Runnable task;

   public GuardedRunnable(PlayerActivity playerActivity, int generation, Runnable runnable, int mode)
   {
      this.mode = mode;
      activity = playerActivity;
      this.generation = generation;
      task = runnable;
   }

   @Override
   public final void run()
   {
      int mode = this.mode;
      Runnable task = this.task;
      int generation = this.generation;
      PlayerActivity activity = this.activity;
      switch (mode)
      {
      case 0:
         // For example, a task captured with generation 3 does nothing once channelLoadGeneration
         // has moved on to 4.
         if (generation == activity.channelLoadGeneration && !activity.isFinishing() && !activity.isDestroyed())
         {
            task.run();
         }
         break;
      default:
         if (!activity.isFinishing() && !activity.isDestroyed() && generation == activity.pluginGeneration)
         {
            try
            {
               task.run();
            }
            catch (RuntimeException castSwitchFailure)
            {
               activity.showPlaybackError(null);
            }
         }
         break;
      }
   }
}
