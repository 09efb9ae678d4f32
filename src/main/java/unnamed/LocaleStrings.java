package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.real.launcher.wp.ten.R;

import java.util.Locale;

/**
 * Translates the English names under which desktop items and explorer windows are stored into the
 * current locale: the English text is looked up among these string ids and the id's localized
 * text is used.
 */
public final class LocaleStrings {
    public static final int[] titleIds = {
            R.string.this_pc, R.string.recycle_bin, R.string.file_explorer, R.string.user,
            R.string.network, R.string.documents, R.string.downloads, R.string.pictures,
            R.string.music, R.string.videos, R.string.desktop, R.string.locked_apps,
            R.string.theme, R.string.wallpapers, R.string.widgets, R.string.customize,
            R.string.games, R.string.wfm_home};
    public static final int[] extraTitleIds = {R.string.wfm_ftp};

    public static Resources getEnglishResources(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(configuration).getResources();
    }
}
