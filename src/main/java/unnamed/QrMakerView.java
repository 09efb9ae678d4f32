/*
 * Builds a scrolling tool screen that turns one of seven content kinds (plain text, URL, Wi-Fi
 * login, contact card, email, SMS, phone number) into a QR code, reading the chosen kind,
 * error-correction level, colours and typed fields from the "tool_qrmaker" preferences. The
 * constructor builds the view tree, then fills the option rows and calls regenerate. regenerate
 * turns the stored fields into one payload string and starts an encoder thread with it, the ECC
 * index and a freshly incremented requestId. showResult stores a finished code and its text for
 * saveOrShare, which renders a larger bitmap and saves or shares it on another thread.
 * scheduleRefresh debounces refreshTask on the main-thread handler.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class QrMakerView extends BaseToolView {
  /**
   * Indexed by typeIndex; the order matches the cases in regenerate and buildInputFields, with 0
   * text, 1 URL, 2 Wi-Fi, 3 contact, 4 email, 5 SMS and 6 phone.
   */
  public static final int[] TYPE_NAME_IDS = {
      R.string.tl_qrmaker_type_text,
      R.string.tl_qrmaker_type_url,
      R.string.tl_qrmaker_type_wifi,
      R.string.tl_qrmaker_type_contact,
      R.string.tl_qrmaker_type_email,
      R.string.tl_qrmaker_type_sms,
      R.string.tl_qrmaker_type_phone
  };

  /**
   * Indexed by eccIndex; buildEccOptions shows exactly these four entries.
   */
  public static final int[] ECC_NAME_IDS = {
      R.string.tl_qrmaker_ecc_l,
      R.string.tl_qrmaker_ecc_m,
      R.string.tl_qrmaker_ecc_q,
      R.string.tl_qrmaker_ecc_h
  };

  /**
   * Entry 0 is the default dark colour; white is offered too, so the dark colour can end up
   * lighter than the light one, which updateContrast reports as inverted.
   */
  public static final int[] PALETTE_DARK = {
      0xFF000000, 0xFF1A237E, 0xFF1B5E20, 0xFF7F0000, 0xFF4A148C, 0xFF37474F, 0xFFE53935, 0xFFFFA000, 0xFFFFFFFF
  };
  /**
   * Entry 0 (white) is the default background colour.
   */
  public static final int[] PALETTE_LIGHT = {
      0xFFFFFFFF, 0xFFFFF8E1, 0xFFE3F2FD, 0xFFE8F5E9, 0xFFFCE4EC, 0xFFFFEB3B, 0xFFBDBDBD, 0xFF000000
  };

  /**
   * Typed field values are stored here under keys prefixed "f_", next to "type", "ecc", "dark",
   * "light", "wifisec" and "wifihidden".
   */
  public final SharedPreferences prefs;
  /**
   * Runs the debounced refreshTask; onDestroy clears anything still pending.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public int typeIndex;
  public int eccIndex;
  public int darkColor;
  public int lightColor;

  /**
   * Last code passed to showResult and its payload; qrText is kept only when a code exists, and
   * saveOrShare does nothing while either is null.
   */
  public PrayerConfig qrCode;
  public String qrText;
  /**
   * Compared in saveOrShare: a share whose key equals savedKey reuses savedUri instead of writing
   * the image again.
   */
  public Uri savedUri;
  public String savedKey;
  /**
   * Incremented by each regenerate call and handed to that call's encoder thread together with its
   * payload.
   */
  public int requestId;

  public final ButtonState refreshTask = new ButtonState(this, (byte) 27);

  public final ButtonRow typeRow;
  public final LinearLayout inputContainer;
  public final QrImageView qrImageView;
  public final TextView infoText;
  public final LinearLayout actionRow;
  public final ButtonRow eccRow;
  public final ButtonRow darkRow;
  public final ButtonRow lightRow;
  public final TextView contrastText;

  // sRGB channel to linear light, as used by the WCAG luminance formula
  public static double linearizeChannel(int channel) {
    double value = (double) channel / 255D;
    if (value <= 0.03928D) {
      return value / 12.92D;
    } else {
      return Math.pow((value + 0.055D) / 1.055D, 2.4D);
    }
  }

  /**
   * Weighted sum of the linearised channels; white gives 0.2126 + 0.7152 + 0.0722 = 1.0 and black
   * gives 0.
   */
  public static double relativeLuminance(int color) {
    double red = linearizeChannel(Color.red(color));
    double green = linearizeChannel(Color.green(color));
    double blue = linearizeChannel(Color.blue(color));
    return red * 0.2126D + green * 0.7152D + blue * 0.0722D;
  }

  /**
   * Backslashes are doubled first so the backslashes added for ';', ',' and newlines are not
   * doubled again; "a;b" becomes "a\;b".
   */
  public static String escapeField(String value) {
    return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
  }

  public QrMakerView(ToolActivity toolactivity) {
    super(toolactivity);
    prefs = toolactivity.getSharedPreferences("tool_qrmaker", 0);
    typeIndex = PrefsUtil.getClampedInt(prefs, "type", 0, 6, 0);
    eccIndex = PrefsUtil.getClampedInt(prefs, "ecc", 1, 3, 0);
    // Colours are used as stored, without checking the palettes, so a saved value outside them
    // simply leaves no swatch marked as selected.
    darkColor = prefs.getInt("dark", PALETTE_DARK[0]);
    lightColor = prefs.getInt("light", PALETTE_LIGHT[0]);
    
    ScrollView scroll = new ScrollView(toolactivity);
    LinearLayout content = ColumnFactory.createColumn(toolactivity, 1);
    content.setPadding(dp(16F), dp(4F), dp(16F), dp(24F));
    scroll.addView(content);
    addView(scroll);
    
    typeRow = new ButtonRow(toolactivity);
    typeRow.setPadding(0, dp(8F), 0, dp(4F));
    content.addView(typeRow);
    
    inputContainer = ViewFactory2.container(toolactivity);
    content.addView(inputContainer);
    
    LinearLayout previewColumn = ViewFactory2.container(toolactivity);
    // Gravity 1 centres the preview, info text and buttons horizontally.
    previewColumn.setGravity(1);
    content.addView(previewColumn);
    
    qrImageView = new QrImageView(toolactivity, dp(440F));
    qrImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    qrImageView.setContentDescription(toolactivity.getString(R.string.tl_qrmaker_code_desc));
    qrImageView.setOnClickListener(new QrActionListener(this, (byte) 0));
    // Full width (-1) and wrap-content height (-2).
    previewColumn.addView(qrImageView, new LinearLayout.LayoutParams(-1, -2));
    
    infoText = ViewFactory2.createText(toolactivity, 13F, R.color.tg_text_secondary, false);
    // Gravity 17 centres the text both ways.
    infoText.setGravity(17);
    infoText.setPadding(0, dp(8F), 0, dp(4F));
    previewColumn.addView(infoText);
    
    actionRow = new LinearLayout(toolactivity);
    actionRow.setGravity(17);
    actionRow.setPadding(0, dp(8F), 0, dp(8F));
    TextView saveButton = ViewFactory2.createButton(toolactivity, toolactivity.getString(R.string.tl_qrmaker_save), new QrActionListener(this, (byte) 1));
    TextView shareButton = ViewFactory2.createButton(toolactivity, toolactivity.getString(R.string.tl_qrmaker_share), new QrActionListener(this, (byte) 2));
    LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(-2, -2);
    saveParams.setMarginEnd(dp(12F));
    actionRow.addView(saveButton, saveParams);
    actionRow.addView(shareButton);
    previewColumn.addView(actionRow);
    
    content.addView(ViewFactory2.createHeader(toolactivity, toolactivity.getString(R.string.tl_qrmaker_ecc)));
    eccRow = new ButtonRow(toolactivity);
    content.addView(eccRow);
    content.addView(ViewFactory2.createNote(toolactivity, toolactivity.getString(R.string.tl_qrmaker_ecc_note)));
    
    content.addView(ViewFactory2.createHeader(toolactivity, toolactivity.getString(R.string.tl_qrmaker_colours)));
    ViewGroup colourColumn = ViewFactory2.container(toolactivity);
    content.addView(colourColumn);
    
    TextView darkLabel = ViewFactory2.createText(toolactivity, 14F, R.color.tg_text_secondary, false);
    darkLabel.setText(R.string.tl_qrmaker_dark);
    darkLabel.setPadding(0, ViewFactory2.toPx(8F, toolactivity), 0, ViewFactory2.toPx(6F, toolactivity));
    colourColumn.addView(darkLabel);
    darkRow = new ButtonRow(toolactivity);
    colourColumn.addView(darkRow);
    
    TextView lightLabel = ViewFactory2.createText(toolactivity, 14F, R.color.tg_text_secondary, false);
    lightLabel.setText(R.string.tl_qrmaker_light);
    lightLabel.setPadding(0, ViewFactory2.toPx(8F, toolactivity), 0, ViewFactory2.toPx(6F, toolactivity));
    colourColumn.addView(lightLabel);
    lightRow = new ButtonRow(toolactivity);
    lightRow.setPadding(0, 0, 0, dp(8F));
    colourColumn.addView(lightRow);
    
    contrastText = ViewFactory2.createText(toolactivity, 14F, R.color.tg_text_primary, false);
    contrastText.setPadding(0, 0, 0, dp(8F));
    colourColumn.addView(contrastText);
    
    TextView defaultColoursButton = ButtonRow.createOption(toolactivity, toolactivity.getString(R.string.tl_qrmaker_default_colours), false, new QrActionListener(this, (byte) 3));
    LinearLayout defaultColoursRow = new LinearLayout(toolactivity);
    defaultColoursRow.setPadding(0, 0, 0, dp(8F));
    defaultColoursRow.addView(defaultColoursButton);
    colourColumn.addView(defaultColoursRow);
    
    content.addView(ViewFactory2.createNote(toolactivity, toolactivity.getString(R.string.tl_qrmaker_private_note)));
    
    // Every view field is assigned before these calls because they fill typeRow, inputContainer,
    // eccRow and both swatch rows, and regenerate may call showResult, which writes to the
    // preview, info text and action row.
    buildTypeOptions();
    buildInputFields();
    buildEccOptions();
    updateContrast();
    regenerate();
  }

  @Override
  public final void onDestroy() {
    // Stops a pending refresh from running after the screen is gone.
    mainHandler.removeCallbacks(refreshTask);
  }

  public final void scheduleRefresh() {
    // Removing before posting collapses a burst of calls into one run, 200 ms after the last call.
    mainHandler.removeCallbacks(refreshTask);
    mainHandler.postDelayed(refreshTask, 200L);
  }

  public final void regenerate() {
    // The new id is taken before any field is read, so it belongs to the payload built below.
    int request = ++requestId;
    
    int type = typeIndex;
    SharedPreferences prefs = this.prefs;
    String content;
    switch (type) {
    // Covers type 0 and any index outside 1 to 6; free text is used untrimmed.
    default:
      content = prefs.getString("f_text", "");
      break;
    case 1:
      String url = getTrimmedPref("url");
      if (url.isEmpty()) {
        content = "";
        break;
      }
      // Add a scheme when none was typed
      if (!url.matches("(?i)^[a-z][a-z0-9+.-]*:.*")) {
        url = "https://".concat(url);
      }
      content = url;
      break;
    case 2:
      String ssid = prefs.getString("f_ssid", "");
      if (ssid.isEmpty()) {
        content = "";
        break;
      }
      // 0 means WPA, 1 means WEP and any other value gives "nopass".
      int security = prefs.getInt("wifisec", 0);
      StringBuilder wifi = new StringBuilder("WIFI:T:");
      String securityName = security != 0 ? security != 1 ? "nopass" : "WEP" : "WPA";
      // Backslash, semicolon, comma, colon and double quote in the SSID each get a preceding
      // backslash; "my;net" becomes "my\;net".
      wifi.append(securityName)
          .append(";S:").append(ssid.replaceAll("([\\\\;,:\"])", "\\\\$1"))
          .append(';');
      // Security index 2 writes no P: field.
      if (security != 2) {
        wifi
            .append("P:")
            .append(prefs.getString("f_wifipass", "").replaceAll("([\\\\;,:\"])", "\\\\$1"))
            .append(';');
      }
      if (prefs.getBoolean("wifihidden", false)) {
        wifi.append("H:true;");
      }
      // The extra ';' closes the record, e.g. "WIFI:T:WPA;S:home;P:pw;;".
      wifi.append(';');
      content = wifi.toString();
      break;
    case 3:
      String name = getTrimmedPref("cname");
      String phone = getTrimmedPref("cphone");
      String email = getTrimmedPref("cemail");
      // A card is made when at least one of name, phone or email is filled.
      if (name.isEmpty() && phone.isEmpty() && email.isEmpty()) {
        content = "";
        break;
      }
      // vCard 3.0 with CRLF line breaks; N puts the whole name in the first component followed by
      // four empty ones, and FN repeats it.
      StringBuilder card = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\nN:");
      card.append(escapeField(name)).append(";;;;\r\nFN:").append(escapeField(name)).append("\r\n");
      if (!phone.isEmpty()) card.append("TEL;TYPE=CELL:").append(escapeField(phone)).append("\r\n");
      if (!email.isEmpty()) card.append("EMAIL:").append(escapeField(email)).append("\r\n");
      card.append("END:VCARD");
      content = card.toString();
      break;
    case 4:
      String to = getTrimmedPref("eto");
      String subject = prefs.getString("f_esubject", "");
      String body = prefs.getString("f_ebody", "");
      if (to.isEmpty() && subject.isEmpty() && body.isEmpty()) {
        content = "";
        break;
      }
      StringBuilder mailto = new StringBuilder("mailto:");
      mailto.append(Uri.encode(to, "@+"));
      // The first parameter gets '?' and a later one '&', giving e.g.
      // "mailto:to?subject=Hi&body=Yo"; a subject-only or body-only link uses '?' for that one.
      String separator = "?";
      if (!subject.isEmpty()) {
        mailto.append(separator).append("subject=").append(Uri.encode(subject));
        separator = "&";
      }
      if (!body.isEmpty()) {
        mailto.append(separator).append("body=").append(Uri.encode(body));
      }
      content = mailto.toString();
      break;
    case 5:
      String number = getTrimmedPref("snumber");
      String message = prefs.getString("f_sbody", "");
      // Only both fields empty counts as no content; either may be blank on its own.
      if (number.isEmpty() && message.isEmpty()) {
        content = "";
        break;
      }
      content = ColumnFactory.joinStrings("SMSTO:", number, ":", message);
      break;
    case 6:
      // Keeps digits and + * # , ; only; "(555) 123-4567" becomes "5551234567".
      String dial = getTrimmedPref("pnumber").replaceAll("[^0-9+*#,;]", "");
      if (dial.isEmpty()) {
        content = "";
        break;
      }
      content = "tel:".concat(dial);
      break;
    }
    
    int ecc = eccIndex;
    // An empty payload shows the empty-state message at once and starts no thread.
    if (content.isEmpty()) {
      showResult(null, content, R.string.tl_qrmaker_empty);
    } else {
      // Encoding runs off the main thread on a thread named "qr-encode", given the payload, ECC
      // index and this call's request id.
      new Thread(new CountUp(this, content, ecc, request, (byte) 18), "qr-encode").start();
    }
  }

  /**
   * Creates one input bound to preference "f_" + key: the saved text is restored into it, and its
   * change listener receives the bare key.
   */
  public final void addInputField(int hint, int inputtype, String key, boolean multi) {
    EditText edittext = new EditText(getContext());
    edittext.setInputType(inputtype);
    edittext.setTypeface(Typeface.DEFAULT);
    edittext.setHint(hint);
    edittext.setTextColor(getContext().getColor(R.color.tg_text_primary));
    edittext.setHintTextColor(getContext().getColor(R.color.tg_text_secondary));
    String prefKey = "f_".concat(key);
    edittext.setText(prefs.getString(prefKey, ""));
    if (multi) {
      edittext.setMinLines(3);
      edittext.setMaxLines(8);
      // 8388659 is Gravity.TOP | Gravity.START, so multi-line text starts at the top-left.
      edittext.setGravity(8388659);
    } else {
      edittext.setSingleLine(true);
    }
    edittext.addTextChangedListener(new TextWatcherAdapter((byte) 5, this, key));
    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -2);
    inputContainer.addView(edittext, layoutparams);
  }

  /**
   * Rebuilds the whole row; a swatch counts as selected only when its ARGB value equals the
   * current colour exactly.
   */
  public final void fillSwatches(ButtonRow buttonrow, final int[] palette, final boolean isDark) {
    buttonrow.removeAllViews();
    final int selected = isDark ? darkColor : lightColor;
    int i = 0;
    while (i < palette.length) {
      final int color = palette[i];
      View view = new View(getContext());
      GradientDrawable swatch = new GradientDrawable();
      // Shape 1 is an oval; the selected swatch gets a 3 dp accent ring, the others a 1 dp grey
      // ring.
      swatch.setShape(1);
      swatch.setColor(color);
      boolean isSelected = color == selected;
      swatch.setStroke(dp(isSelected ? 3F : 1.0F),
          isSelected ? getContext().getColor(R.color.tg_accent) : 0x55888888);
      view.setBackground(swatch);
      // Alpha is masked off for the description, so 0xFF1A237E reads "#1A237E".
      view.setContentDescription(String.format(Locale.ROOT, "#%06X", Integer.valueOf(0xFFFFFF & color)));
      view.setOnClickListener(new ClockOptionClickListener(this, isDark, color, (byte) 1));
      ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(dp(36F), dp(36F));
      buttonrow.addView(view, layoutparams);
      i++;
    }
  }

  public final String getTrimmedPref(String key) {
    return prefs.getString("f_".concat(key), "").trim();
  }

  public final void saveOrShare(boolean share) {
    PrayerConfig code = qrCode;
    String text = qrText;
    if (code != null && text != null) {
      // Identifies the rendered image so a repeated share can reuse the saved file
      String key = new StringBuilder(text).append('\0').append(code.ecc).append('/').append(darkColor)
          .append('/').append(lightColor).toString();
      if (share && savedUri != null && key.equals(savedKey)) {
        shareImage(savedUri);
        return;
      }
      // Aims for about 1200 px: size 21 gives 1200 / 29 = 41, a 1189 px image; size 177 gives 1200
      // / 185 = 6, raised to the floor of 8, a 1480 px image.
      Bitmap bitmap = renderQrBitmap(code, Math.max(8, 1200 / (code.size + 8)));
      Context appContext = getContext().getApplicationContext();
      Analytics.logEvent(share ? "tool_qrmaker_share" : "tool_qrmaker_save");
      // The bitmap is built on the calling thread; only the saving runs on the "qr-save" thread,
      // which gets the application context.
      new Thread(new SaveImageTask(this, appContext, bitmap, share, key), "qr-save").start();
    }
  }

  public final void shareImage(Uri uri) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/png");
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    // The clip data together with the read-grant flag lets the receiving app open the content URI.
    intent.setClipData(ClipData.newRawUri(null, uri));
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    try {
      getContext()
          .startActivity(
              Intent.createChooser(intent, getContext().getString(R.string.tl_qrmaker_share)));
    } catch (ActivityNotFoundException _ex) {
      // Shown when no activity can handle the chooser.
      Toast.makeText(getContext(), R.string.tl_qrmaker_share_failed, Toast.LENGTH_LONG).show();
    }
  }

  // Draws the code with a four-module quiet zone on every side
  public final Bitmap renderQrBitmap(PrayerConfig code, int scale) {
    // Module coordinates run from -4 to size + 3, so isDark is also queried for the border cells
    // outside the code; with size 21 and scale 1 the image is 29 px square.
    int modcount = code.size + 8;
    int width = modcount * scale;
    // One ARGB int per output pixel, so memory grows with the square of width.
    int[] coords = new int[width * width];
    for (int qrY = 0; qrY < width; qrY++) {
      int moduleY = (qrY / scale) - 4;
      for (int qrX = 0; qrX < width; qrX++) {
        int moduleX = (qrX / scale) - 4;
        coords[qrY * width + qrX] = code.isDark(moduleX, moduleY) ? darkColor : lightColor;
      }
    }
    return Bitmap.createBitmap(coords, width, width, Bitmap.Config.ARGB_8888);
  }

  public final void showResult(PrayerConfig pconfig, String data, int errorRes) {
    qrCode = pconfig;
    // The payload is kept only alongside a code, which keeps saveOrShare inert after an error.
    qrText = pconfig != null ? data : null;
    if (pconfig == null) {
      qrImageView.setImageDrawable(null);
      GradientDrawable bg = new GradientDrawable();
      bg.setCornerRadius(dp(12F));
      bg.setColor(getContext().getColor(R.color.tg_sheet_cell));
      qrImageView.setBackground(bg);
      infoText.setText(errorRes);
      infoText.setTextColor(
          errorRes == R.string.tl_qrmaker_too_long ? 0xFFE53935 :
              getContext().getColor(R.color.tg_text_secondary));
      // 8 is View.GONE, hiding save and share while there is no code; 0 below makes them visible
      // again.
      actionRow.setVisibility(8);
    } else {
      int display = pconfig.size;
      qrImageView.setBackground(null);
      BitmapDrawable qrDrawable =
          new BitmapDrawable(getResources(), renderQrBitmap(pconfig, 1));
      qrDrawable.setFilterBitmap(false);
      qrImageView.setImageDrawable(qrDrawable);
      int len =
          data.getBytes(StandardCharsets.UTF_8).length;
      // Takes the version 40 capacity at this ECC level as bytes, converts it to bits, removes 20
      // bits for the byte-mode header (4-bit mode plus 16-bit count) and floors back to whole
      // bytes.
      int maxLen = (PrayerConfig.dataCapacity(40, pconfig.ecc) * 8 - 20) / 8;
      Context ctx = getContext();
      infoText.setText(ctx.getString(R.string.tl_qrmaker_info,
          pconfig.version, display, display, len, maxLen));
      infoText.setTextColor(getContext().getColor(R.color.tg_text_secondary));
      actionRow.setVisibility(0);
    }
  }

  public final void updateContrast() {
    // Writes both colours on every call, including the first one from the constructor.
    prefs.edit().putInt("dark", darkColor).putInt("light", lightColor).apply();
    fillSwatches(darkRow, PALETTE_DARK, true);
    fillSwatches(lightRow, PALETTE_LIGHT, false);
    int dark = darkColor;
    int light = lightColor;
    double ld = relativeLuminance(dark);
    double ll = relativeLuminance(light);
    // WCAG contrast ratio between the two colours
    double ratio = (Math.max(ld, ll) + 0.05D) / (Math.min(ld, ll) + 0.05D);
    // Inversion is checked before the ratio, so a light-on-dark pair always shows the inverted
    // warning, however high its ratio.
    boolean inverted = relativeLuminance(darkColor) > relativeLuminance(lightColor);
    if (inverted) {
      contrastText.setText(R.string.tl_qrmaker_inverted);
      contrastText.setTextColor(0xFFE53935);
    } else if (ratio < 4.0D) {
      contrastText.setText(getContext()
          .getString(R.string.tl_qrmaker_low_contrast, String.format(Locale.getDefault(), "%.1f", ratio)));
      contrastText.setTextColor(0xFFE53935);
    } else {
      contrastText.setText(getContext().getString(R.string.tl_qrmaker_contrast_ok,
          String.format(Locale.getDefault(), "%.1f", ratio)));
      contrastText.setTextColor(getContext().getColor(R.color.tg_text_secondary));
    }
  }

  public final void buildEccOptions() {
    eccRow.removeAllViews();
    for (int i = 0; i < 4; i++) {
      eccRow.addView(ButtonRow.createOption(getContext(),
          getContext().getString(ECC_NAME_IDS[i]), i == eccIndex, new ChoiceClickListener(this, i, (byte) 5)));
    }
  }

  public final void buildInputFields() {
    inputContainer.removeAllViews();
    switch (typeIndex) {
    default:
      addInputField(R.string.tl_qrmaker_text_hint, 131073, "text", true);
      return;
    case 1:
      addInputField(R.string.tl_qrmaker_url_hint, 17, "url", false);
      return;
    case 2:
      addInputField(R.string.tl_qrmaker_wifi_ssid, 1, "ssid", false);
      addInputField(R.string.tl_qrmaker_wifi_password, 145, "wifipass", false);
      ButtonRow securityRow = new ButtonRow(getContext());
      securityRow.setPadding(0, dp(8F), 0, dp(4F));
      int[] secNames = {
          R.string.tl_qrmaker_wifi_wpa,
          R.string.tl_qrmaker_wifi_wep,
          R.string.tl_qrmaker_wifi_none
      };
      // Highlights the stored security choice, WPA when none was saved.
      int currentSec = prefs.getInt("wifisec", 0);
      for (int i = 0; i < 3; i++) {
        securityRow.addView(ButtonRow.createOption(getContext(),
            getContext().getString(secNames[i]), i == currentSec, new ChoiceClickListener(this, i, (byte) 3)));
      }
      inputContainer.addView(securityRow);

      CheckBox hiddenCheck = new CheckBox(getContext());
      hiddenCheck.setText(R.string.tl_qrmaker_wifi_hidden);
      hiddenCheck.setTextColor(getContext().getColor(R.color.tg_text_primary));
      hiddenCheck.setChecked(prefs.getBoolean("wifihidden", false));
      hiddenCheck.setOnCheckedChangeListener(new SwitchChangeListener(this, (byte) 4));
      inputContainer.addView(hiddenCheck);
      return;
    case 3:
      addInputField(R.string.tl_qrmaker_contact_name, 97, "cname", false);
      addInputField(R.string.tl_qrmaker_phone_hint, 3, "cphone", false);
      addInputField(R.string.tl_qrmaker_email_hint, 33, "cemail", false);
      return;
    case 4:
      addInputField(R.string.tl_qrmaker_email_hint, 33, "eto", false);
      addInputField(R.string.tl_qrmaker_email_subject, 1, "esubject", false);
      addInputField(R.string.tl_qrmaker_message, 0x20001, "ebody", true);
      return;
    case 5:
      addInputField(R.string.tl_qrmaker_phone_hint, 3, "snumber", false);
      addInputField(R.string.tl_qrmaker_message, 0x20001, "sbody", true);
      return;
    case 6:
      addInputField(R.string.tl_qrmaker_phone_hint, 3, "pnumber", false);
      return;
    }
  }

  public final void buildTypeOptions() {
    typeRow.removeAllViews();
    // One option per entry in TYPE_NAME_IDS, with the current type highlighted.
    for (int i = 0; i < 7; i++) {
      typeRow.addView(ButtonRow.createOption(getContext(),
          getContext().getString(TYPE_NAME_IDS[i]), i == typeIndex, new ChoiceClickListener(this, i, (byte) 4)));
    }
  }
}
