// A shown event time ("08:30 PM"): group 1 the clock time, group 2 the period (maybe empty).
package unnamed;

import java.util.regex.Pattern;

public final class TimePatterns {
    public static final Pattern TIME = Pattern.compile("\\s*(\\d{1,2}:\\d{2})\\s*((?:[AaPp]\\.?\\s?[Mm]\\.?)?)\\s*");

    private TimePatterns() {}
}
