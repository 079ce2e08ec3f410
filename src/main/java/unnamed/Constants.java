package unnamed;

import java.nio.charset.Charset;

public abstract class Constants {
    public static final int DEFAULT_VALUE = 0 >>> 1;

    static {
        Charset.forName("UTF-8");
    }
}
