/*
 * An Android tool view that converts a typed number between units in seven fixed categories, or
 * between currencies through a cached rate table. The constructor loads the saved currency codes
 * and rate table from the "tool_converter" preferences, builds the layout, attaches listeners,
 * then calls setCategory. setCategory rebuilds the category chips, switches between spinners and
 * currency labels, and calls updateResult to fill in the result text. In currency mode, fetchRates
 * starts a background load when the cache is stale or a refresh is forced; the ratesLoading and
 * ratesFailed flags decide what updateRatesStatus shows.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.text.NumberFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Currency;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Unit conversion tool with a currency converter.
 *
 * <p>Currency rates are cached in SharedPreferences and refreshed when the
 * cached copy is older than six hours.
 */
public final class UnitConverterTool extends BaseToolView {

   /**
    * Chip labels by category index, in the same order as the unitTables rows. Index 7 (currency)
    * has no unitTables row, so every method handles category 7 on its own path.
    */
   public static final int[] unitCategoryNames = new int[] {
           R.string.tool_conv_length,
           R.string.tool_conv_weight,
           R.string.tool_conv_temperature,
           R.string.tool_conv_area,
           R.string.tool_conv_volume,
           R.string.tool_conv_speed,
           R.string.tool_conv_data,
           R.string.tl_converter_currency
   };
   /**
    * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
    */
   private static final long RATE_MAX_AGE_MS = 6L * 60 * 60 * 1000L;

   /**
    * Each factor is the unit's size in its row's base unit (m, kg, m², l, m/s, B). A value
    * converts as value × from.factor / to.factor, so 1 mi to km gives 1 × 1609.344 / 1000 =
    * 1.609344.
    */
   public static final ConversionUnit[][] unitTables = new ConversionUnit[][] {
           // Length
           new ConversionUnit[] {new ConversionUnit(0.001, "mm"), new ConversionUnit(0.01, "cm"), new ConversionUnit(1, "m"), new ConversionUnit(1000, "km"),
                   new ConversionUnit(0.0254, "in"), new ConversionUnit(0.3048, "ft"), new ConversionUnit(0.9144, "yd"), new ConversionUnit(1609.344, "mi")},
           // Weight
           new ConversionUnit[] {new ConversionUnit(1e-6, "mg"), new ConversionUnit(0.001, "g"), new ConversionUnit(1, "kg"), new ConversionUnit(1000, "t"),
                   new ConversionUnit(0.028349523125, "oz"), new ConversionUnit(0.45359237, "lb"), new ConversionUnit(6.35029318, "st")},
           // Temperature (converted by formula, factors unused)
           new ConversionUnit[] {new ConversionUnit(0, "°C"), new ConversionUnit(0, "°F"), new ConversionUnit(0, "K")},
           // Area
           new ConversionUnit[] {new ConversionUnit(0.0001, "cm²"), new ConversionUnit(1, "m²"), new ConversionUnit(1e6, "km²"),
                   new ConversionUnit(0.09290304, "ft²"), new ConversionUnit(4046.8564224, "acre"), new ConversionUnit(10000, "ha")},
           // Volume
           new ConversionUnit[] {new ConversionUnit(0.001, "ml"), new ConversionUnit(1, "l"), new ConversionUnit(1000, "m³"),
                   new ConversionUnit(0.00492892159, "tsp"), new ConversionUnit(0.0147867648, "tbsp"),
                   new ConversionUnit(0.2365882365, "cup"), new ConversionUnit(3.785411784, "gal (US)"), new ConversionUnit(4.54609, "gal (UK)")},
           // Speed
           new ConversionUnit[] {new ConversionUnit(1, "m/s"), new ConversionUnit(0.2777777777777778, "km/h"), new ConversionUnit(0.44704, "mph"),
                   new ConversionUnit(0.514444444, "knot")},
           // Data (SI and binary factors)
           new ConversionUnit[] {new ConversionUnit(1, "B"), new ConversionUnit(1e3, "KB"), new ConversionUnit(1e6, "MB"), new ConversionUnit(1e9, "GB"), new ConversionUnit(1e12, "TB"), new ConversionUnit(1024, "KiB"), new ConversionUnit(1024.0 * 1024.0, "MiB"), new ConversionUnit(1024.0 * 1024.0 * 1024.0, "GiB")}
   };

   public final SharedPreferences prefs;
   public final Handler handler = new Handler(Looper.getMainLooper());

   public final EditText inputField;
   public final Spinner fromSpinner;
   public final Spinner toSpinner;
   public final TextView resultView;
   public final TextView ratesStatus;
   public final TextView ratesNote;
   public final TextView fromCurrencyLabel;
   public final TextView toCurrencyLabel;
   public final LinearLayout unitChips;
   /**
    * Index into unitCategoryNames and unitTables; 7 selects currency mode.
    */
   public int category;
   public String fromCurrency;
   public String toCurrency;
   public PlaylistDialogState rateTable; // cached rates keyed by currency code, with their dates
   /**
    * Set when fetchRates starts a load; while it is set, further fetchRates calls return without
    * starting another thread.
    */
   public boolean ratesLoading;
   /**
    * Cleared at the start of each fetch. While it is set, updateRatesStatus adds the retry hint.
    */
   public boolean ratesFailed;

   public UnitConverterTool(ToolActivity activity) {
      super(activity);
      this.prefs = activity.getSharedPreferences("tool_converter", 0);
      // rateTable can be null, and every reader in this class checks for that before using rates
      // or dates.
      this.rateTable = PlaylistDialogState.parse(this.prefs.getString("rates_json", null));

      String localCurrency;
      // Currency.getInstance throws IllegalArgumentException for an unsupported locale country and
      // can return null for a territory without a currency; both cases fall back to USD.
      try {
         Currency currency = Currency.getInstance(Locale.getDefault());
         if(currency != null) {
            localCurrency = currency.getCurrencyCode();
         } else {
            localCurrency = "USD";
         }
      } catch (IllegalArgumentException e) {
         localCurrency = "USD";
      }

      this.fromCurrency = this.prefs.getString("cur_from", localCurrency);
      String defaultTarget;
      // The default target is chosen so that it differs from the default source: a EUR source gets
      // USD, any other source gets EUR.
      if("EUR".equals(this.fromCurrency)) {
         defaultTarget = "USD";
      } else {
         defaultTarget = "EUR";
      }

      this.toCurrency = this.prefs.getString("cur_to", defaultTarget);
      ScrollView scrollView = new ScrollView(activity);
      LinearLayout column = ColumnFactory.createLayout(activity, 1);
      column.setPadding(this.dp(16.0F), this.dp(4.0F), this.dp(16.0F), this.dp(24.0F));
      scrollView.addView(column);
      this.addView(scrollView);
      HorizontalScrollView chipScroller = new HorizontalScrollView(activity);
      chipScroller.setHorizontalScrollBarEnabled(false);
      this.unitChips = new LinearLayout(activity);
      chipScroller.addView(this.unitChips);
      column.addView(chipScroller);
      ViewGroup group = ViewFactory2.createGroup(activity);
      column.addView(group);
      this.inputField = new EditText(activity);
      this.inputField.setInputType(12290);
      this.inputField.setTextSize(28.0F);
      this.inputField.setText("1");
      this.inputField.setTextColor(activity.getColor(R.color.tg_text_primary));
      group.addView(this.inputField);
      this.fromSpinner = new Spinner(activity);
      group.addView(this.fromSpinner);
      this.fromCurrencyLabel = this.createCurrencyLabel(activity, true);
      group.addView(this.fromCurrencyLabel);
      TextView swapButton = ViewFactory2.createText(activity, 22.0F, R.color.tg_accent, true);
      swapButton.setText("⇅");
      swapButton.setGravity(17);
      swapButton.setPadding(0, this.dp(4.0F), 0, this.dp(4.0F));
      swapButton.setContentDescription(activity.getString(R.string.tl_converter_swap));
      group.addView(swapButton);
      this.toSpinner = new Spinner(activity);
      swapButton.setOnClickListener(new LanguageSwapListener(this, (byte)0));
      group.addView(this.toSpinner);
      this.toCurrencyLabel = this.createCurrencyLabel(activity, false);
      group.addView(this.toCurrencyLabel);
      this.resultView = ViewFactory2.createText(activity, 32.0F, R.color.tg_text_primary, true);
      this.resultView.setTextIsSelectable(true);
      this.resultView.setPadding(this.dp(4.0F), this.dp(12.0F), this.dp(4.0F), this.dp(12.0F));
      group.addView(this.resultView);
      this.ratesStatus = ViewFactory2.createText(activity, 14.0F, R.color.tg_text_secondary, false);
      this.ratesStatus.setPadding(this.dp(4.0F), 0, this.dp(4.0F), this.dp(10.0F));
      this.ratesStatus.setOnClickListener(new LanguageSwapListener(this, (byte)1));
      group.addView(this.ratesStatus);
      this.ratesNote = ViewFactory2.createNote(activity, activity.getString(R.string.tl_converter_rates_note));
      column.addView(this.ratesNote);
      this.inputField.addTextChangedListener(new LogoTextWatcher(this, (byte)3));
      // The same listener instance is attached to both spinners.
      SpinnerSelectionListener selectionListener = new SpinnerSelectionListener(this, (byte)0);
      this.fromSpinner.setOnItemSelectedListener(selectionListener);
      this.toSpinner.setOnItemSelectedListener(selectionListener);
      // Restores the saved "kind" through PrefsUtil.getClampedInt with bounds 0 and 7 and default
      // 0; setCategory then writes it back.
      this.setCategory(PrefsUtil.getClampedInt(this.prefs, "kind", 0, 7, 0));
   }

   /**
    * Parses an ISO date with LocalDate.parse and formats it in the default locale's medium style.
    * Parse failures are DateTimeExceptions, so text that cannot be parsed is returned unchanged.
    */
   public static String formatDate(String date) {
      try {
         date = LocalDate.parse(date).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()));
      } catch (DateTimeException e) {
         // not an ISO date: show the text unchanged
      }

      return date;
   }

   /**
    * Rates are refreshed only in currency mode; fetchRates itself returns early while the cached
    * table is still fresh.
    */
   @Override
   public final void onResume() {
      if(this.category == 7) {
         this.fetchRates(false);
      }

   }

   /**
    * Writes the conversion of the typed amount into resultView. The currency branch also refreshes
    * both currency labels and the rate status; the unit branch reads the positions of the two
    * spinners.
    */
   public final void updateResult() {
      int category = this.category;
      String dash = "\u2013";
      TextView resultView = this.resultView;
      if(category == 7) {
         Context context = this.getContext();
         TextView label = this.fromCurrencyLabel;
         StringBuilder builder = new StringBuilder();
         // Each label reads "CODE · display name  ▾".
         builder = builder.append(this.fromCurrency).append(" \u00b7 ");
         String displayName = this.fromCurrency;

         // An unknown code makes getInstance throw, so the label shows the code twice.
         try {
            displayName = Currency.getInstance(displayName).getDisplayName(Locale.getDefault());
         } catch (IllegalArgumentException e) {
            // unknown code: show the code itself
         }

         label.setText(builder.append(displayName).append("  ▾").toString());
         label = this.toCurrencyLabel;
         builder = new StringBuilder();
         builder = builder.append(this.toCurrency).append(" \u00b7 ");
         displayName = this.toCurrency;

         try {
            displayName = Currency.getInstance(displayName).getDisplayName(Locale.getDefault());
         } catch (IllegalArgumentException e) {
            // unknown code: show the code itself
         }

         label.setText(builder.append(displayName).append("  ▾").toString());
         this.updateRatesStatus();
         double amount = this.parseInput();
         PlaylistDialogState table = this.rateTable;
         Double toRate = null;
         Double fromRate;
         if(table != null) {
            fromRate = (Double)((TreeMap)table.rates).get(this.fromCurrency);
         } else {
            fromRate = null;
         }

         table = this.rateTable;
         if(table != null) {
            toRate = (Double)((TreeMap)table.rates).get(this.toCurrency);
         }

         // With a table loaded but a rate missing, the "no rate" message is shown, even when the
         // input is bad. With no table, or bad input and both rates present, a dash is shown.
         if(Double.isNaN(amount) || fromRate == null || toRate == null) {
            String message;
            if(this.rateTable != null && (fromRate == null || toRate == null)) {
               message = context.getString(R.string.tl_converter_no_rate);
            } else {
               message = dash;
            }

            resultView.setText(message);
            return;
         }

         // The conversion crosses through the table's common base. With fromRate 1.0 and toRate
         // 1.1, an amount of 100 becomes 100 / 1.0 × 1.1 = 110.
         double baseAmount = amount / fromRate;
         double converted = toRate * baseAmount;
         NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
         double magnitude = Math.abs(converted);
         int maxDigits = 2;
         // At least 1 or exactly 0 uses 2 minimum fraction digits, otherwise 4. Below 1 the
         // maximum is 4, and below 0.01 it is 6, so 0.0034567 prints as 0.003457. Zero gets min 2
         // and max 4 and prints as 0.00.
         format.setMinimumFractionDigits(magnitude != 0.0D && magnitude < 1.0D ? 4 : 2);
         if(magnitude != 0.0D && magnitude < 0.01D) {
            maxDigits = 6;
         } else if(magnitude < 1.0D) {
            maxDigits = 4;
         }

         format.setMaximumFractionDigits(maxDigits);
         resultView.setText(format.format(converted) + " " + this.toCurrency);
      } else {
         double amount = this.parseInput();
         if(Double.isNaN(amount)) {
            resultView.setText("\u2013");
            return;
         }

         // A spinner with nothing selected reports -1; returning here leaves the previous result
         // text on screen.
         int fromIndex = this.fromSpinner.getSelectedItemPosition();
         int toIndex = this.toSpinner.getSelectedItemPosition();
         if(fromIndex < 0 || toIndex < 0) {
            return;
         }

         category = this.category;
         ConversionUnit[][] tables = unitTables;
         ConversionUnit[] units = tables[category];
         // Positions beyond the current category's table also leave the text unchanged.
         if(fromIndex >= units.length || toIndex >= units.length) {
            return;
         }

         double result = amount;
         // Temperature is found by its label resource, not by its index. Its factors are 0, so it
         // must use formulas; row positions 0, 1 and 2 are °C, °F and K.
         if(unitCategoryNames[category] == R.string.tool_conv_temperature) {
            // convert to Celsius first, then to the target scale
            if(fromIndex != 0) {
               // Example: 212 °F gives (212 − 32) × 5 / 9 = 100 °C, and converting that to K gives
               // 373.15.
               if(fromIndex == 1) {
                  result = (result - 32.0D) * 5.0D / 9.0D;
               } else {
                  result -= 273.15D;
               }
            }

            if(toIndex != 0) {
               if(toIndex == 1) {
                  result = result * 9.0D / 5.0D + 32.0D;
               } else {
                  result += 273.15D;
               }
            }
         } else {
            // Example: 3 ft to m gives 3 × 0.3048 / 1 = 0.9144.
            result = result * units[fromIndex].factor / units[toIndex].factor;
         }

         if(!Double.isInfinite(result) && !Double.isNaN(result)) {
            // Rounding to 10 significant digits removes binary noise. A double a hair off 2.54
            // rounds to 2.540000000, which stripTrailingZeros prints as 2.54.
            BigDecimal rounded = new BigDecimal(result).round(new MathContext(10));
            // zero is printed as a plain "0" instead of a scaled zero
            String text = (rounded.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : rounded.stripTrailingZeros()).toPlainString();
            // Plain text longer than 18 characters switches to %.6g. For example, 1 B in GiB is
            // 0.0000000009313225746 (21 characters), which becomes 9.31323e-10.
            if(text.length() > 18) {
               text = String.format(Locale.getDefault(), "%.6g", Double.valueOf(result));
            }

            // The symbol comes from the row of the current category, at the target spinner's
            // position.
            resultView.setText(TextJoiner.builder(text, " ").append(tables[this.category][toIndex].symbol).toString());
         } else {
            resultView.setText("\u2013");
         }
      }
   }

   /**
    * Builds a full-width, rounded, padded label. isSource is passed to its click listener so the
    * source and target labels can be told apart.
    */
   public final TextView createCurrencyLabel(ToolActivity activity, boolean isSource) {
      TextView label = ViewFactory2.createText(activity, 17.0F, R.color.tg_text_primary, true);
      GradientDrawable background = Interpolation.paddedBackground(label, this.dp(14.0F), this.dp(12.0F), this.dp(14.0F), this.dp(12.0F));
      background.setCornerRadius(this.dp(14.0F));
      background.setColor(activity.getColor(R.color.tg_sheet_cell));
      label.setBackground(background);
      label.setOnClickListener(new TabClickListener2((byte)1, this, isSource));
      ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.setMargins(0, this.dp(4.0F), 0, this.dp(4.0F));
      label.setLayoutParams(params);
      return label;
   }

   /**
    * A load starts only if none is running, and the cache is stale or force is true. The cache is
    * fresh when a table exists, the saved time is not in the future, and its age is under six
    * hours. Saved 5 h ago counts as fresh, 7 h ago or a clock set back counts as stale.
    */
   public final void fetchRates(boolean force) {
      long savedTime = this.prefs.getLong("rates_time", 0L);
      long now = System.currentTimeMillis();
      boolean fresh;
      if(this.rateTable != null && savedTime <= now && now - savedTime < RATE_MAX_AGE_MS) {
         fresh = true;
      } else {
         fresh = false;
      }

      if(!this.ratesLoading) {
         if(fresh) {
            if(!force) {
               return;
            }
         }

         // The flags are set and the status is redrawn before the thread starts, so the loading
         // text appears at once.
         this.ratesLoading = true;
         this.ratesFailed = false;
         this.updateRatesStatus();
         (new Thread(new SwitchRunnable(this, (byte)20))).start();
         EventBus.post("tool_converter_rates");
      }
   }

   /**
    * Returns the typed number, or NaN when the input cannot be used; updateResult shows a dash or
    * the no-rate message for NaN.
    */
   public final double parseInput() {
      // Commas become dots, so "1,5" parses as 1.5. "1,234.5" becomes "1.234.5", which has two
      // dots and gives NaN.
      String text = this.inputField.getText().toString().trim().replace(',', '.');
      if(!text.isEmpty()) {
         // 46 is the character code of '.'; the first and last positions match only when there is
         // at most one dot.
         if(text.indexOf(46) == text.lastIndexOf(46)) {
            try {
               double value = Double.parseDouble(text);
               return value;
            } catch (NumberFormatException e) {
               return Double.NaN;
            }
         }
      }

      return Double.NaN;
   }

   /**
    * Switches the tool to a category: saves it under "kind", rebuilds the chip row with the new
    * selection, and sets which input widgets are visible. It then recalculates the result, and in
    * currency mode also checks whether rates need fetching.
    */
   public final void setCategory(int category) {
      this.category = category;
      this.prefs.edit().putInt("kind", this.category).apply();
      ViewGroup chips = this.unitChips;
      // All chips are rebuilt on each call so that only the chip at the current index gets the
      // accent styling.
      chips.removeAllViews();

      boolean isCurrency;
      boolean selected;
      for(int index = 0; index < unitCategoryNames.length; ++index) {
         if(index == this.category) {
            selected = true;
         } else {
            selected = false;
         }

         // The selected chip gets on-accent text over an accent background; the others get primary
         // text over the group color.
         TextView chip = ViewFactory2.createText(this.getContext(), 14.0F, selected ? R.color.tg_on_accent : R.color.tg_text_primary, selected);
         chip.setText(unitCategoryNames[index]);
         GradientDrawable background = Interpolation.paddedBackground(chip, this.dp(16.0F), this.dp(8.0F), this.dp(16.0F), this.dp(8.0F));
         background.setCornerRadius(this.dp(18.0F));
         int colorRes;
         if(selected) {
            colorRes = R.color.tg_accent;
         } else {
            colorRes = R.color.tg_sheet_group;
         }

         background.setColor(this.getContext().getColor(colorRes));
         chip.setBackground(background);
         chip.setOnClickListener(new ClickListener(this, index, (byte)1));
         ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         params.setMargins(0, this.dp(8.0F), this.dp(8.0F), this.dp(8.0F));
         chips.addView(chip, params);
      }

      // The spinners get one visibility value, and the currency labels, rate status and note get
      // the other, chosen by isCurrency.
      if(this.category == 7) {
         isCurrency = true;
      } else {
         isCurrency = false;
      }

      int visibility;
      if(isCurrency) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.fromSpinner.setVisibility(visibility);
      if(isCurrency) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.toSpinner.setVisibility(visibility);
      if(isCurrency) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.fromCurrencyLabel.setVisibility(visibility);
      if(isCurrency) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.toCurrencyLabel.setVisibility(visibility);
      if(isCurrency) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.ratesStatus.setVisibility(visibility);
      if(isCurrency) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.ratesNote.setVisibility(visibility);
      // In currency mode the result is drawn from the cached table first, then a fetch runs only
      // if the cache is stale.
      if(isCurrency) {
         this.updateResult();
         this.fetchRates(false);
      } else {
         Context context = this.getContext();
         ConversionUnit[] units = unitTables[this.category];
         // Both spinners share one adapter built over the category's unit array.
         ArrayAdapter<ConversionUnit> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, units);
         this.fromSpinner.setAdapter(adapter);
         this.toSpinner.setAdapter(adapter);
         this.fromSpinner.setSelection(0);
         Spinner targetSpinner = this.toSpinner;
         // The defaults are the first unit to the second (mm to cm, °C to °F); min() keeps the
         // index valid for a one-unit table.
         targetSpinner.setSelection(Math.min(1, unitTables[this.category].length - 1));
         this.updateResult();
      }

   }

   /**
    * Builds the rate status line. With no table it shows "loading" or "unavailable", plus a retry
    * hint after a failure. With a table it shows the rates' date, or after a failure
    * "unavailable", the saved date and the retry hint.
    */
   public final void updateRatesStatus() {
      Context context = this.getContext();
      StringBuilder status = new StringBuilder();
      PlaylistDialogState table = this.rateTable;
      int messageRes;
      if(table == null) {
         if(this.ratesLoading) {
            messageRes = R.string.tl_converter_rates_loading;
         } else {
            messageRes = R.string.tl_converter_rates_unavailable;
         }

         status.append(context.getString(messageRes));
         if(this.ratesFailed) {
            status.append(' ');
            status.append(context.getString(R.string.tl_converter_tap_retry));
         }
      } else {
         if(this.ratesFailed) {
            status.append(context.getString(R.string.tl_converter_rates_unavailable));
            status.append(' ');
            status.append(context.getString(R.string.tl_converter_rates_saved, new Object[]{formatDate((String)this.rateTable.date)}));
            status.append(' ');
            status.append(context.getString(R.string.tl_converter_tap_retry));
         } else {
            status.append(context.getString(R.string.tl_converter_rates_of, new Object[]{formatDate((String)table.date)}));
         }

         // When some rates carry an older fallback date than the table, each chosen currency in
         // fallbackCodes gets its own line with that date. There are at most two lines, or the
         // same line twice when source and target match.
         table = this.rateTable;
         String fallbackDate = (String)table.fallbackDate;
         if(fallbackDate != null && !fallbackDate.equals((String)table.date)) {
            String[] codes = new String[]{this.fromCurrency, this.toCurrency};

            for(int index = 0; index < codes.length; ++index) {
               String code = codes[index];
               if(((HashSet)this.rateTable.fallbackCodes).contains(code)) {
                  status.append('\n');
                  status.append(context.getString(R.string.tl_converter_rate_date, new Object[]{code, formatDate((String)this.rateTable.fallbackDate)}));
               }
            }
         }
      }

      this.ratesStatus.setText(status);
   }
}
