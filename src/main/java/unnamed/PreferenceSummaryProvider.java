/*
 * Interface that supplies the summary text shown for an androidx Preference.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceSummaryProvider {

    CharSequence getSummary(Preference preference);
}
