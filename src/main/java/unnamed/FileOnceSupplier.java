/*
 * Hands out its file once: the first consumeFile call returns it and sets consumed, and later
 * calls return null while consumed stays true.
 */
package unnamed;

import java.io.File;

public final class FileOnceSupplier extends FileSource {
    public boolean consumed;

    public FileOnceSupplier(File file) {
        super(file);
    }

    @Override
    public final File consumeFile() {
        if (this.consumed) {
            return null;
        } else {
            this.consumed = true;
            return this.file;
        }
    }
}
