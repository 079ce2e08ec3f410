package unnamed;

// Joins text parts into one string, as the DLNA search builds its SSDP request and its description reader its tags.
public final class TextJoiner {
    private TextJoiner() {
    }

    /** The parts one after another: join("<", "friendlyName", ">") gives "<friendlyName>". */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(part);
        return sb.toString();
    }
}
