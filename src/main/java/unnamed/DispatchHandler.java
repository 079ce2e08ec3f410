/*
 * Implements one Handler class whose kind field decides both what target holds and how each
 * message is processed. Codec work, local broadcasts, media browser requests, media route
 * callbacks and updates, provider client cleanup and a preference case all share it. Only kind 2
 * changes sending: sendMessageAtTime stamps the sender's Binder identity into the message data
 * before it is queued. handleMessage then casts target to the type that matches the kind and
 * dispatches on message.what. Work either runs on the handler's looper thread or is handed on
 * through runNowOrPost.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.MediaBrowserServiceCompat;
import androidx.mediarouter.media.MediaRouteProviderService;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchHandler extends Handler {
   /**
    * Holds a CodecWrapper for kind 0, a LocalBroadcastManager for 1, an AppOpenAdCallback wrapping
    * the browser service for 2, a MediaRouterProvider for 3, a RouteUpdater for 4, a
    * RouteListHolder for 5, a ProviderController for 6, a RouteController for 7 and a
    * MediaRouteProviderService for 8. A kind and target that do not match fail with
    * ClassCastException when the first message is handled.
    */
   public final Object target;
   public final int kind;

   /**
    * Runs the task synchronously when the caller is already on this handler's looper thread, so
    * its effects are visible as soon as this returns. From any other thread it is queued and runs
    * later.
    */
   public void runNowOrPost(Runnable runnable) {
      if (Thread.currentThread() == getLooper().getThread())
         runnable.run();
      else
         post(runnable);
   }

   /**
    * Kind and target are supplied by the caller, and messages run on the given looper.
    */
   public DispatchHandler(Object target, Looper looper, int kind) {
      super(looper);
      this.kind = kind;
      this.target = target;
   }

   /**
    * The no-argument Handler constructor binds to the calling thread's looper, so that thread must
    * already have a Looper prepared.
    */
   public DispatchHandler(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   /**
    * Provider callbacks are always delivered on the main thread.
    */
   public DispatchHandler(MediaRouterProvider provider) {
      super(Looper.getMainLooper());
      this.kind = 3;
      this.target = provider;
   }

   /**
    * The service is wrapped in an AppOpenAdCallback, and handleMessage reads the service back from
    * that wrapper's target.
    */
   public DispatchHandler(MediaBrowserServiceCompat mediabrowserservicecompat) {
      super();
      this.kind = 2;
      this.target = new AppOpenAdCallback(mediabrowserservicecompat, 12);
   }

   /**
    * Handler routes sendMessage, sendMessageDelayed and posts through this method, so the identity
    * stamp below reaches every message sent to a kind-2 handler.
    */
   @Override public boolean sendMessageAtTime(Message message, long when) {
      switch(this.kind) {
      case 0:
      case 1:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      default:
         return super.sendMessageAtTime(message, when);
      case 2:
      {
         // Binder.getCallingUid and getCallingPid describe the remote caller only on the incoming
         // binder thread at send time. On the looper thread they would describe this process, so
         // they are captured now.
         Bundle bundle = message.getData();
         // Without this class loader, Parcelable values in the bundle could not be unmarshalled
         // when handleMessage reads them.
         bundle.setClassLoader(BundleClassLoader.class.getClassLoader());
         bundle.putInt("data_calling_uid", Binder.getCallingUid());
         int callingPid = Binder.getCallingPid();
         // A pid above zero overwrites any earlier value. Otherwise an existing "data_calling_pid"
         // is kept, and -1 is stored only when there is none. For example, a pid of 0 on a bundle
         // without the key leaves -1.
         if (callingPid > 0) {
            bundle.putInt("data_calling_pid", callingPid);
         } else if (!bundle.containsKey("data_calling_pid")) {
            bundle.putInt("data_calling_pid", -1);
         }

         return super.sendMessageAtTime(message, when);
      }
      }
   }

   @Override
   public final void handleMessage(Message message) {
      // Each kind is a separate protocol, and message.what values repeat between kinds with
      // unrelated meanings.
      switch(this.kind) {
      case 0:
      {
         // Kind 0 applies queued codec operations on this thread. Failures are not thrown here;
         // they are stored in codecwrapper.pendingException for the owning side to pick up.
         CodecWrapper codecwrapper = (CodecWrapper)this.target;
         CodecIntent codecintent = null;
         switch(message.what) {
         case 1:
         {
            // The CodecIntent carries the buffer index, size, timestamp and flags. The offset is
            // always 0.
            codecintent = (CodecIntent)message.obj;
            int i = codecintent.index;
            int intentcompat = codecintent.size;
            long j = codecintent.presentationTimeUs;
            int k = codecintent.flags;

            try {
               codecwrapper.codec.queueInputBuffer(i, 0, intentcompat, j, k);
            } catch (RuntimeException runtimeexception) {
               // Records the exception only if the slot is empty. If another failure is already
               // stored, that first one is kept and this one is dropped. The loop retries only
               // when compareAndSet lost a race but the slot reads empty again.
               AtomicReference<Throwable> av = codecwrapper.pendingException;
               while (true) {
                  if (!av.compareAndSet(null, runtimeexception)) {
                     Object current = av.get();
                     if (current != null) {
                        break;
                     }

                     continue;
                  }

                  break;
               }
            }
            break;
         }
         case 2:
         {
            codecintent = (CodecIntent)message.obj;
            int j = codecintent.index;
            MediaCodec.CryptoInfo cryptoinfo = codecintent.cryptoInfo;
            long l = codecintent.presentationTimeUs;
            int i1 = codecintent.flags;

            try {
               // The secure queue call runs under the shared static QUEUE_LOCK, so it never
               // overlaps another holder of that lock.
               synchronized(CodecWrapper.QUEUE_LOCK) {
                  codecwrapper.codec.queueSecureInputBuffer(j, 0, cryptoinfo, l, i1);
               }
            } catch (RuntimeException runtimeexception1) {
               AtomicReference<Throwable> av1 = codecwrapper.pendingException;
               while (true) {
                  if (!av1.compareAndSet(null, runtimeexception1)) {
                     Object current1 = av1.get();
                     if (current1 != null) {
                        break;
                     }

                     continue;
                  }

                  break;
               }
            }
            break;
         }
         case 3:
         {
            // Opens the wrapper's condition, releasing any thread blocked on it once every earlier
            // message in the queue has been handled.
            codecwrapper.condition.open();
            break;
         }
         case 4:
         {
            // Here message.obj is a Bundle, so codecintent stays null and nothing is returned to
            // the pool.
            Bundle bundle = (Bundle)message.obj;

            try {
               codecwrapper.codec.setParameters(bundle);
            } catch (RuntimeException runtimeexception2) {
               AtomicReference<Throwable> av2 = codecwrapper.pendingException;
               while (true) {
                  if (!av2.compareAndSet(null, runtimeexception2)) {
                     Object current2 = av2.get();
                     if (current2 != null) {
                        break;
                     }

                     continue;
                  }

                  break;
               }
            }
            break;
         }
         default:
            // An unknown what value is stored as an IllegalStateException whose message is the
            // what number, using the same keep-the-first rule.
            AtomicReference<Throwable> av3 = codecwrapper.pendingException;
            IllegalStateException illegalstateexception = new IllegalStateException(String.valueOf(message.what));
            while (true) {
               if (!av3.compareAndSet(null, illegalstateexception)) {
                  Object current3 = av3.get();
                  if (current3 != null) {
                     break;
                  }

                  continue;
               }

               break;
            }
         }

         // Hand the consumed parameters back to the shared pool.
         if (codecintent != null) {
            // Only what 1 and 2 set codecintent, so only their parameter objects go back to the
            // pool. The lock is needed because the pool is a plain ArrayDeque shared through a
            // static field.
            ArrayDeque<CodecIntent> arraydeque = CodecWrapper.PARAMS_POOL;
            synchronized(arraydeque) {
               arraydeque.add(codecintent);
               return;
            }
         }
         break;
      }
      case 1:
      {
         // Kind 1 handles only what 1, delivering queued local broadcasts on this thread. Other
         // values go to the default Handler.
         if (message.what != 1) {
            super.handleMessage(message);
         } else {
            ((LocalBroadcastManager)this.target).executePendingBroadcasts();
         }
         break;
      }
      case 2:
      {
         // Kind 2 decodes browser-client requests from the bundle that sendMessageAtTime stamped
         // with uid and pid. Each request is wrapped in a task and run on the service's own
         // handler, and replies go through an AppOpenAdCallback built on message.replyTo.
         AppOpenAdCallback oaccallback = (AppOpenAdCallback)this.target;
         Bundle bundle = message.getData();
         switch(message.what) {
         case 1:
            // BundleValidator checks the hints bundle before any of it is used.
            Bundle bundle1 = bundle.getBundle("data_root_hints");
            BundleValidator.validate(bundle1);
            String packagename = bundle.getString("data_package_name");
            int i1 = bundle.getInt("data_calling_pid");
            int j = bundle.getInt("data_calling_uid");
            AppOpenAdCallback oaccallback2 = new AppOpenAdCallback(message.replyTo, 13);
            MediaBrowserServiceCompat mediabrowserservicecompat = (MediaBrowserServiceCompat)oaccallback.target;
            // The claimed package must be one of the packages the system lists for the stamped
            // uid. For example, a uid whose packages are "a" and "b" accepts "b" but rejects "c".
            // A null package always falls through to the exception.
            if (packagename != null) {
               String[] packagenames = mediabrowserservicecompat.getPackageManager().getPackagesForUid(j);
               for (String candidate : packagenames) {
                  if (candidate.equals(packagename)) {
                     mediabrowserservicecompat.e.runNowOrPost(new LoadChildrenRequest(oaccallback, oaccallback2, packagename, i1, j, bundle1));
                     return;
                  }
               }
            }

            // A mismatch or missing package throws on the looper thread instead of replying, so no
            // task is queued.
            throw new IllegalArgumentException(AppUtils.concatWithInt(j, "Package/uid mismatch: uid=", " package=", packagename));
         case 2:
            // Builds a ServiceRequestTask; what 7 builds the same task with 1 in place of 0.
            AppOpenAdCallback oaccallback3 = new AppOpenAdCallback(message.replyTo, 13);
            ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new ServiceRequestTask(oaccallback, oaccallback3, 0));
            break;
         case 3:
            Bundle bundle2 = bundle.getBundle("data_options");
            BundleValidator.validate(bundle2);
            // Queues an ItemRequest carrying the item id, the client's callback token and
            // validated options.
            String s = bundle.getString("data_media_item_id");
            IBinder ibinder = bundle.getBinder("data_callback_token");
            AppOpenAdCallback oaccallback4 = new AppOpenAdCallback(message.replyTo, 13);
            ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new ItemRequest(oaccallback, oaccallback4, s, ibinder, bundle2));
            break;
         case 4:
            // Reuses s from the previous case's scope. Unlike what 3, there is no options bundle.
            s = bundle.getString("data_media_item_id");
            IBinder ibinder2 = bundle.getBinder("data_callback_token");
            AppOpenAdCallback oaccallback5 = new AppOpenAdCallback(message.replyTo, 13);
            ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new ItemCallbackRequest(oaccallback, oaccallback5, s, ibinder2, 1));
            break;
         case 5:
            s = bundle.getString("data_media_item_id");
            ResultReceiver resultreceiver = (ResultReceiver)bundle.getParcelable("data_result_receiver");
            AppOpenAdCallback oaccallback6 = new AppOpenAdCallback(message.replyTo, 13);
            oaccallback.getClass();
            // A request with an empty id or no result receiver is dropped without any reply.
            if (!TextUtils.isEmpty(s) && resultreceiver != null) {
               ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new SearchRequestTask(oaccallback, oaccallback6, s, resultreceiver));
            }
            break;
         case 6:
            Bundle bundle3 = bundle.getBundle("data_root_hints");
            BundleValidator.validate(bundle3);
            AppOpenAdCallback oaccallback7 = new AppOpenAdCallback(message.replyTo, 13);
            packagename = bundle.getString("data_package_name");
            int k = bundle.getInt("data_calling_pid");
            int l = bundle.getInt("data_calling_uid");
            ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new LoadChildrenRequest(oaccallback, oaccallback7, l, packagename, k, bundle3));
            break;
         case 7:
            AppOpenAdCallback oaccallback8 = new AppOpenAdCallback(message.replyTo, 13);
            ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new ServiceRequestTask(oaccallback, oaccallback8, 1));
            break;
         case 8:
            Bundle bundle4 = bundle.getBundle("data_search_extras");
            BundleValidator.validate(bundle4);
            String s1 = bundle.getString("data_search_query");
            ResultReceiver resultreceiver2 = (ResultReceiver)bundle.getParcelable("data_result_receiver");
            AppOpenAdCallback oaccallback9 = new AppOpenAdCallback(message.replyTo, 13);
            oaccallback.getClass();
            // Search needs a non-empty query and a result receiver; otherwise it is ignored.
            if (!TextUtils.isEmpty(s1) && resultreceiver2 != null) {
               ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new SearchRequestTask(oaccallback, oaccallback9, s1, bundle4, resultreceiver2));
            }
            break;
         case 9:
            Bundle bundle5 = bundle.getBundle("data_custom_action_extras");
            BundleValidator.validate(bundle5);
            String s2 = bundle.getString("data_custom_action");
            ResultReceiver resultreceiver3 = (ResultReceiver)bundle.getParcelable("data_result_receiver");
            AppOpenAdCallback oaccallback10 = new AppOpenAdCallback(message.replyTo, 13);
            oaccallback.getClass();
            // Custom actions need a non-empty action name and a receiver, and are dropped silently
            // otherwise.
            if (!TextUtils.isEmpty(s2) && resultreceiver3 != null) {
               ((MediaBrowserServiceCompat)oaccallback.target).e.runNowOrPost(new ItemRequest(oaccallback, oaccallback10, s2, bundle5, resultreceiver3));
            }
            break;
         default:
            // The log text treats message.arg1 as the client version.
            Log.w("MBServiceCompat", new StringBuilder().append("Unhandled message: ").append(message).append("\n  Service version: 2\n  Client version: ").append(message.arg1).toString());
         }
         break;
      }
      case 3:
      {
         int whatItem = message.what;
         // For kind 3, arg1 is the request id used as the key into pendingCallbacks, and what is
         // the reply type.
         int oldActiveItemIndex = message.arg1;
         Object obj = message.obj;
         Bundle bundle = message.peekData();
         MediaRouterProvider mediaroutermr1 = (MediaRouterProvider)this.target;
         PendingCallback callback = (PendingCallback)mediaroutermr1.pendingCallbacks.get(oldActiveItemIndex);
         if (callback == null) {
            Log.w("MR2Provider", "Pending callback not found for control request.");
         } else {
            // The entry is removed before the callback runs, so one request id completes at most
            // once. A repeated reply then only logs the warning above.
            mediaroutermr1.pendingCallbacks.remove(oldActiveItemIndex);
            switch(whatItem) {
            // Replies of type 1 and 2 only consume the pending callback and never notify it.
            case 1:
               break;
            case 2:
               break;
            case 3:
               callback.onResult((Bundle)obj);
               break;
            case 4:
               String error = null;
               // The error text is read from the optional data bundle and stays null when no
               // bundle was attached.
               if (bundle != null) {
                  error = bundle.getString("error");
               }

               callback.onError((Bundle)obj, error);
            }
         }
         break;
      }
      case 4:
      {
         // Kind 4 hands the route list in message.obj to the updater.
         if (message.what == 1)
            ((RouteUpdater)this.target).updateRoutes((List)message.obj);
         break;
      }
      case 5:
         if (message.what == 1) {
            RouteListHolder routelistholder = (RouteListHolder)this.target;
            List routes = (List)message.obj;
            // The update time is recorded first, then the list contents are replaced in place and
            // the listener is told. The routes object itself stays the same, so holders of a
            // reference see the new entries.
            routelistholder.lastUpdateMillis = SystemClock.uptimeMillis();
            routelistholder.routes.clear();
            routelistholder.routes.addAll(routes);
            routelistholder.listener.onChanged();
         }
         break;
      case 6:
      {
         ProviderController mediarouterprovidercontroller = (ProviderController)this.target;
         switch(message.what) {
         case 1:
            mediarouterprovidercontroller.publishUpdate();
            break;
         case 2:
            // The clear is published only when a request is pending, so repeated what 2 messages
            // publish it once per request.
            if (mediarouterprovidercontroller.pendingRequest != null) {
               mediarouterprovidercontroller.pendingRequest = null;
               mediarouterprovidercontroller.publishCleared();
            }
         }
         break;
      }
      case 7:
      {
         RouteController mediarouterroutecontroller = (RouteController)this.target;
         switch(message.what) {
         case 1:
            // The flag is cleared before notifying, so the callback can schedule another change
            // message. A null callback still clears the flag.
            mediarouterroutecontroller.changePending = false;
            DialogUtils routedescriptor = mediarouterroutecontroller.callback;
            if (routedescriptor != null) {
               routedescriptor.onChanged(mediarouterroutecontroller, mediarouterroutecontroller.state);
            }
            break;
         case 2:
            // requestPending is cleared before the stored request is applied, so a new request
            // arriving during application can queue again.
            mediarouterroutecontroller.requestPending = false;
            mediarouterroutecontroller.applyRequest(mediarouterroutecontroller.request);
         }
         break;
      }
      case 8:
      {
         switch(message.what) {
         case 1:
            // Kind 8 drops the client whose Messenger is in message.obj. A negative index means it
            // is not registered and nothing happens.
            ClientRegistry registry = ((MediaRouteProviderService)this.target).e;
            Messenger messenger = (Messenger)message.obj;
            int k = registry.findClientIndex(messenger);
            if (k >= 0) {
               ClientRecord clientRecord = (ClientRecord)((ArrayList)registry.clients).remove(k);
               if (MediaRouteProviderService.f) {
                  Objects.toString(clientRecord);
               }

               clientRecord.dispose();
            }
         }
         break;
      }
      default:
         switch(message.what) {
         case 1:
            PreferenceFragmentCompat preferencefragmentcompat = (PreferenceFragmentCompat)this.target;
            preferencefragmentcompat.g.getClass();
         }
      }

   }
}
