package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Kind 11 (ActionClickListener5 16): the expenses page's currency row was tapped. The currencies
 * of the countries the system knows are listed by code, and the one picked becomes the page's
 * currency, kept as the first locale found that uses it (so amounts are written as there).
 */
public final class CurrencyPickListener implements DialogInterface.OnClickListener {
    public final CurrencyState state;
    public final Context context;
    public final byte kind;

    public CurrencyPickListener(CurrencyState state, Context context, byte kind) {
        this.state = state;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TreeMap<String, Locale> byCode = new TreeMap<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getCountry().length() != 2) continue;
            try {
                Currency currency = Currency.getInstance(locale);
                if (currency != null) byCode.putIfAbsent(currency.getCurrencyCode(), locale);
            } catch (IllegalArgumentException e) {
                // A country without a currency of its own.
            }
        }
        ArrayList<Locale> locales = new ArrayList<>(byCode.values());
        CharSequence[] labels = new CharSequence[locales.size()];
        for (int i = 0; i < labels.length; i++) {
            Currency currency = Currency.getInstance(locales.get(i));
            labels[i] = currency.getCurrencyCode() + "  " + currency.getDisplayName();
        }
        DateFormatUtils.showItemsDialog(context, context.getString(R.string.ap_money_currency), labels,
                (picker, index) -> state.setLocale(locales.get(index)));
    }
}
