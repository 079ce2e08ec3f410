/*
 * Static pass-throughs to android.system.Os: seek returns the resulting offset from lseek, dup
 * returns a new descriptor for the same file, and every failure surfaces as ErrnoException.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorOps {
    public static long seek(FileDescriptor fd, long offset, int whence)
            throws ErrnoException {
        return Os.lseek(fd, offset, whence);
    }

    public static void close(FileDescriptor fd)
            throws ErrnoException {
        Os.close(fd);
    }

    public static FileDescriptor dup(FileDescriptor fd)
            throws ErrnoException {
        return Os.dup(fd);
    }
}
