/*
 * Wraps one File and exposes it three ways: as a readable FileChannel, as the File itself, and as
 * the total and available byte counts of the file system that holds it.
 */
package unnamed;

import android.os.StatFs;

import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

public final class FileStorage implements FileChannelProvider, zzaun {
    public final File file;

    public FileStorage(File file) {
        this.file = file;
    }

    @Override
    public final FileChannel openChannel() throws FileNotFoundException {
        // Each call opens a new stream, so the caller owns the returned channel and must close it.
        return new FileInputStream(this.file).getChannel();
    }

    @Override
    public final File zza() {
        return this.file;
    }

    public final StorageStats getStorageStats() {
        try {
            StatFs statFs = new StatFs(this.file.getAbsolutePath());
            return new StorageStats(statFs.getTotalBytes(), statFs.getAvailableBytes());
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * The owner argument is not kept; only the file is stored.
     */
    public FileStorage(zzauo owner, File file) {
        this.file = file;
    }
}
