/*
 * Reacts to the death of a remote service's binder. It logs the death, fails each pending request
 * of the client with a RemoteException that names the service, and empties the queue. It then
 * resets the connection while holding the client's lock.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
   public final RemoteServiceClient client;

   public BinderDeathRecipient(RemoteServiceClient client) {
      this.client = client;
   }

   @Override
   public final void binderDied() {
      RemoteServiceClient client = this.client;
      ServiceLogger logger = client.logger;
      int index = 0;
      logger.log("reportBinderDeath");
      // A registered death callback is not expected here
      if (client.deathCallback.get() != null) {
         throw new ClassCastException();
      }
      client.logger.log("%s : Binder has died.", client.serviceName);
      ArrayList pendingRequests = client.pendingRequests;
      int size = pendingRequests.size();

      while(index < size) {
         Object item = pendingRequests.get(index);
         index++;
         PendingRequest request = (PendingRequest)item;
         // String.valueOf turns a null service name into "null", so concat never receives null.
         String name = String.valueOf(client.serviceName);
         request.fail(new RemoteException(name.concat(" : Binder has died.")));
      }

      // The queue is cleared only after every request has been failed, so no request is left
      // waiting and none is failed again by a later death.
      client.pendingRequests.clear();

      synchronized(client.lock){
         client.resetConnection();
      }
   }
}
