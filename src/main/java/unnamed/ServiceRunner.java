/*
 * Runnable that calls one of four static methods of the owner's class with owner, chosen by kind.
 * Kinds 0, 1 and 2 each have their own method, and any other kind calls f.
 */
package unnamed;

public final class ServiceRunner implements Runnable {
    public final int kind;
    public final com.ironsource.w9 owner;

    public ServiceRunner(com.ironsource.w9 w9Var, int i) {
        this.kind = i;
        this.owner = w9Var;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.ironsource.w9.h(this.owner);
                return;
            case 1:
                com.ironsource.w9.i(this.owner);
                return;
            case 2:
                com.ironsource.w9.e(this.owner);
                return;
            default:
                com.ironsource.w9.f(this.owner);
                return;
        }
    }
}
