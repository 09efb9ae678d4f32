package unnamed;

import java.time.LocalDate;

/** Kind 1 (ClickDispatcher 20): the expiry picked for the warranty entry being edited is kept as yyyy-MM-dd under "ed_expiry". */
public final class WarrantyDateListener implements DateListener {
    public final WarrantyUtils page;
    public final byte kind;

    public WarrantyDateListener(WarrantyUtils page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onDateSelected(LocalDate date) {
        page.prefs.edit().putString("ed_expiry", date.toString()).apply();
        page.refresh();
    }
}
