/*
 * Selects report files by name for a directory listing. Mode 0 delegates each decision to
 * CrashlyticsReportPersistence.a, and any other mode delegates it to
 * CrashlyticsReportPersistence.b, passing the directory and file name unchanged.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int mode;

    public ReportFileFilter(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean accept(final File file, final String s) {
        switch (this.mode) {
            case 0: {
                return CrashlyticsReportPersistence.a(file, s);
            }
            default: {
                return CrashlyticsReportPersistence.b(file, s);
            }
        }
    }
}
