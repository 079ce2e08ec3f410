package unnamed;

/** The last stream link that a link reply carried (CallbackDispatcher's JSON reply). */
public final class LinkStore {
    public static String link = "";

    private LinkStore() {
    }
}
