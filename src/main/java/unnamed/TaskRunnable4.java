package unnamed;

import android.os.SystemClock;


import com.belvevio.global.PlayerActivity;
import com.belvevio.global.nav_fragments.DeportFragment2;
import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.plugins.PluginCatalog;


import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable4 implements Runnable {
   public final int kind;
   public final Object target;

   public TaskRunnable4(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      Object target = this.target;
      switch(this.kind) {
      case 2:
         for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>)((ListenerRegistry)target).listeners) {
            Object entryTarget = entry.target;
            switch(entry.kind) {
            case 0: {
               DeportFragment2 fragment = (DeportFragment2)entryTarget;
               if (fragment.actionVisible && fragment.canLoad()) {
                  fragment.loadEvents(false);
               }
               continue;
            }
            case 1: {
               PlayerActivity activity = (PlayerActivity)entryTarget;
               if (!activity.liveStream) {
                  activity.meteredNetwork.set(PlayerActivity.isOnCellularOnly(activity));
               }

               activity.retryDelayBase = SystemClock.elapsedRealtime();
               if (activity.isChannelLoading() || (!activity.resumed || activity.isFinishing() || activity.isDestroyed()
                     || activity.player == null || activity.playerView == null || activity.pendingLoad != null
                     || activity.streamRequest != null || activity.channelToPlay != null || activity.fallbackRequest != null
                     || !activity.isLiveStream())) {
                  continue;
               }

               boolean needsRestart = activity.pendingRetry != null || activity.failedChannel != null || activity.playerView.statusView.getVisibility() == 0;
               long now = SystemClock.elapsedRealtime();
               if (needsRestart && now - activity.lastSeekMs >= 3000L) {
                  activity.lastSeekMs = now;
                  activity.restartPlayback();
               }
               continue;
            }
            default: {
               ServersFragment fragment = (ServersFragment)entryTarget;
               fragment.stageRetryDelay = SystemClock.elapsedRealtime();
               fragment.resumeHomeRefresh();
               fragment.scheduleStageRetry();
               continue;
            }
            }
         }
         return;
      case 9: {
         PluginCatalog catalog = (PluginCatalog)target;
         StateHolder status = catalog.statusState;
         CountDownLatch latch = catalog.readyLatch;
         try {
            catalog.loadCatalogFile();
            catalog.rebuildDescriptors();
            status.update(new PluginStatus(false, ""));
         } catch (Exception e) {
            status.update(new PluginStatus(false, "No se pudo leer la copia de Plugins. Puedes actualizarla."));
         } finally {
            latch.countDown();
            catalog.pendingState.update(false);
         }
         return;
      }
      case 10:
         ((ErrorCallback2)target).onError("Hay varias consultas en curso. Intenta de nuevo.");
         return;
      default:
         return;
      }
   }
}
