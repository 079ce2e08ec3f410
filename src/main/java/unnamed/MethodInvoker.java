/*
 * Adapts three static methods of com.inmobi.media.m1 to the BackInvokedListener invoke() call,
 * choosing one by the kind fixed at construction and passing it the stored owner.
 */
package unnamed;

public final class MethodInvoker implements BackInvokedListener
  {

    public final com.inmobi.media.m1 owner;
    public final int kind;

    public MethodInvoker(com.inmobi.media.m1 avt, int whichEvent)
    {
      this.kind = whichEvent;
      this.owner = avt;
    }

    @Override
    public final Object invoke()
    {
      switch (this.kind)
      {
        case 0:
          return com.inmobi.media.m1.d(this.owner);
        case 1:
          return com.inmobi.media.m1.e(this.owner);
        // Any kind other than 0 or 1 falls through to m1.a.
        default:
          return com.inmobi.media.m1.a(this.owner);
      }
    }
  }
