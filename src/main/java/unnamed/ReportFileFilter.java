/*
 * Turns a kind code into a FilenameFilter that passes each directory and name to one of two
 * CrashlyticsReportPersistence checks.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {

  /**
   * Set at construction and never changed; only 0 selects the first check.
   */
  public final int kind;

  public ReportFileFilter(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean accept(File dir, String name) {
    // Kind 0 uses the first persistence filter, any other kind the second.
    switch (kind) {
      case 0:
        return CrashlyticsReportPersistence.c(dir, name);
      default:
        return CrashlyticsReportPersistence.d(dir, name);
    }
  }
}
