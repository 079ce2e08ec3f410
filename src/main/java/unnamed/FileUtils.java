/*
 * Two small static helpers: one moves a file and reports success as a boolean, and one converts a
 * Duration to milliseconds.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

public abstract class FileUtils {
    /**
     * Overwrites dst if it exists and returns false only when an IOException occurs; other runtime
     * exceptions still propagate.
     */
    public static boolean moveFile(File src, File dst) {
        try {
            Files.move(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Duration.toMillis throws ArithmeticException when the duration is too large to fit in a
     * long.
     */
    public static final long durationToMillis(Duration duration) {
        return duration.toMillis();
    }
}
