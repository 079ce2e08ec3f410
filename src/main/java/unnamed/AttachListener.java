/*
 * Base for callbacks told when an AttachedHost is attached and detached, with a shared atomic
 * reference field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AttachListener {
   public AtomicReference listenerRef;

   public abstract void onAttached(AttachedHost delegate);

   public abstract void onDetached(AttachedHost delegate);
}
