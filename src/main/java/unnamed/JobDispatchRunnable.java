/*
 * Wraps a j6 instance and an int code so that one Runnable type can run any of six static j6
 * methods on that instance. run picks the method from the code given at construction.
 */
package unnamed;

public final class JobDispatchRunnable implements Runnable {
    public final com.ironsource.j6 target;
    // Selects which j6 callback runs
    public final int value;

    public JobDispatchRunnable(com.ironsource.j6 instance, int i) {
        this.value = i;
        this.target = instance;
    }

    @Override
    public final void run() {
        switch (this.value) {
            case 0:
                com.ironsource.j6.aa(this.target);
                break;
            case 1:
                com.ironsource.j6.ba(this.target);
                break;
            case 2:
                com.ironsource.j6.cc(this.target);
                break;
            case 3:
                com.ironsource.j6.O(this.target);
                break;
            case 4:
                com.ironsource.j6.bb(this.target);
                break;
            // Any code outside 0 to 4, negative values included, runs ab.
            default:
                com.ironsource.j6.ab(this.target);
                break;
        }
    }
}
