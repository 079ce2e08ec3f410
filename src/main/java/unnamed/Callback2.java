// Holds the preferences store of a screen's saved choice (the shorts player's subtitle choice).
package unnamed;

public final class Callback2 {
    public final Object store;

    public Callback2(Object store) {
        this.store = store;
    }
}
