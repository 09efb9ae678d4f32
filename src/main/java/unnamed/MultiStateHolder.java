package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.panel.PanelTileView;
import com.google.android.play.core.hsdp.service.HsdpShimActivity;

import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds four untyped slots whose meaning depends on kind; each constructor fills them for one
 * behaviour, and each method casts them to the types that behaviour needs, so a method must only
 * be called on an instance built for it.
 */
public class MultiStateHolder {
    // Selects which of the merged behaviours this instance carries.
    public final byte kind;
    /**
     * Per behaviour it holds the activity for the tile panel and power receiver, the HTTP method
     * string, or the boxed AES key size.
     */
    public Object payload;
    /**
     * Per behaviour it holds the listener, the parsed URL, the IV size, the cached WAKE_LOCK
     * result, or the counter used by tryAcquire and release.
     */
    public Object extra;
    /**
     * Per behaviour it holds the tile map, the headers builder, the cached network-state result,
     * the tag size, or the AtomicBoolean checked by tryAcquire.
     */
    public Object cache;
    public Object reference;

    /**
     * Created lazily by getInstance with kind 0, which takes the default branch of the byte
     * constructor.
     */
    public static MultiStateHolder instance;

    /**
     * Only kind and payload are set; the other three slots stay null.
     */
    public MultiStateHolder(Object obj, byte kind) {
          this.kind = kind;
          this.payload = obj;
          }

    public MultiStateHolder(Object obj, Object obj2, Object obj3, Object obj4, byte kind) {
          this.kind = kind;
          this.payload = obj;
          this.extra = obj2;
          this.cache = obj3;
          this.reference = obj4;
          }

    public MultiStateHolder(boolean unused) {
          this.kind = 7;
          }

    /**
     * The activity goes into payload before the loop because dpToPx and every tile view read it
     * from there.
     */
    public MultiStateHolder(Activity activity, ViewGroup viewGroup, AuroraListener listener) {
          this.kind = 6;
          this.cache = new LinkedHashMap();
          this.payload = activity;
          this.extra = listener;

          // Exactly five tiles are built, so extraTileKeys must hold at least five keys or the
          // loop throws ArrayIndexOutOfBoundsException.
          for (int i = 0; i < 5; i++) {
              String str = QuickTileUtils.extraTileKeys[i];
              Activity context = (Activity) this.payload;
              
              PanelTileView panelTileView = new PanelTileView(context, 0);
              // The tile is full width and 55 dp tall; on a density 2.0 screen dpToPx(55) gives
              // 110 px.
              panelTileView.setLayoutParams(new ViewGroup.LayoutParams(-1, dpToPx(55.0f)));

              String string = context.getString(QuickTileUtils.getTileLabelRes(str));
              // The label doubles as the tile's content description, and both children are marked
              // IMPORTANT_FOR_ACCESSIBILITY_NO (2), so the tile is announced once as a whole.
              panelTileView.setContentDescription(string);

              ImageView imageView = new ImageView(context);
              imageView.setImageResource(QuickTileUtils.getTileIconRes(str));
              PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
              // -1 is opaque white (0xFFFFFFFF), and SRC_IN paints the icon's visible pixels in
              // that colour.
              imageView.setColorFilter(-1, mode);
              imageView.setImportantForAccessibility(2);
              panelTileView.addView(imageView, new LinearLayout.LayoutParams(dpToPx(25.0f), dpToPx(25.0f)));

              TextView label = new TextView(context);
              label.setText(string);
              label.setTextColor(-1);
              label.setMaxLines(1);
              // 17 is Gravity.CENTER.
              label.setGravity(17);
              label.setPadding(dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f), dpToPx(5.0f));
              label.setImportantForAccessibility(2);

              int version = Build.VERSION.SDK_INT;
              if (version >= 27) {
                  // Text shrinks from 11 down to 8 in steps of 1, in unit 2 (COMPLEX_UNIT_SP);
                  // below API 27 this only happens if the view implements the AndroidX autosize
                  // interface.
                  label.setAutoSizeTextTypeUniformWithConfiguration(8, 11, 1, 2);
              } else if (label instanceof androidx.core.widget.AutoSizeableTextView) {
                  androidx.core.widget.AutoSizeableTextView autoSizeText = (androidx.core.widget.AutoSizeableTextView) label;
                  autoSizeText.setAutoSizeTextTypeUniformWithConfiguration(8, 11, 1, 2);
              }

              panelTileView.addView(label, new LinearLayout.LayoutParams(-1, -2));
              // Each tile starts with the off background, and refreshTiles below then sets its
              // real state.
              panelTileView.setBackground(LauncherUtils.getRippleOffDrawable(context));
              panelTileView.setOnClickListener(new ActionClickListener5(this, str, (byte) 9));
              viewGroup.addView(panelTileView);

              ((LinkedHashMap)this.cache).put(str, panelTileView);
          }
          // This runs only after all five tiles are in the map, so every key can be matched.
          this.refreshTiles();
    }

    /**
     * The object arguments are shifted: the first goes to reference and the other three go to
     * payload, extra and cache.
     */
    public MultiStateHolder(byte kind, Object obj, Object obj2, Object obj3, Object obj4, boolean unused) {
          this.kind = kind;
          this.payload = obj2;
          this.extra = obj3;
          this.cache = obj4;
          this.reference = obj;
          }

    public MultiStateHolder(byte kind) {
          this.kind = kind;
          // Kind 7 starts a request builder with method GET, an empty map in reference and an
          // OkHttp Headers.Builder in cache. Every other kind nulls the three slots and puts an
          // empty ArrayDeque in reference.
          switch (kind) {
            case 7:
                this.reference = java.util.Collections.EMPTY_MAP;
                this.payload = "GET";
                this.cache = new okhttp3.Headers.Builder();
                return;
            default:
                this.payload = null;
                this.extra = null;
                this.cache = null;
                this.reference = new ArrayDeque();
                return;
            }
          }

    /**
     * Synchronized so that concurrent first calls share one instance instead of each creating its
     * own.
     */
    public static synchronized MultiStateHolder getInstance() {
          MultiStateHolder holder = instance;
          if (holder == null) {
              holder = new MultiStateHolder((byte) 0);
              instance = holder;
          }

          return holder;
          }

    /**
     * This works on the HsdpShimActivity in reference, and bundle must not be null. The activity
     * is finished only if its A field is true or the bundle's dldpRedirect flag is set; otherwise
     * the dismiss is only logged. 4 is Log.INFO.
     */
    public void onShimDismissed(Bundle bundle) {
          HsdpShimActivity activity = (HsdpShimActivity) this.reference;
          if (Log.isLoggable("HsdpShimActivity", 4)) {
              Log.i("HsdpShimActivity", "HSDP service based UI dismissed. hasBeenShown=" + activity.A);
          }

          boolean redirect = bundle.getBoolean("dldpRedirect", false);
          if (!activity.A && !redirect) {
              Log.i("HsdpShimActivity", "Ignore dismiss before shown (likely temporary reuse cleanup)");
          } else {
              Log.i("HsdpShimActivity", "Finish the shim activity.");
              activity.z = null;
              activity.finish();
          }

          }

    public void onShimShown(Bundle bundle) {
          Log.i("HsdpShimActivity", "HSDP service based UI shown");
          ((HsdpShimActivity) this.reference).A = true;
          }

    /**
     * When the AtomicBoolean in cache is set, this returns false without counting. Otherwise it
     * increments the counter in extra and returns true. Each true result must be matched by
     * exactly one release().
     */
    public boolean tryAcquire() {
          synchronized (this) {
              if (((AtomicBoolean) this.cache).get()) {
                  return false;
              } else {
                  ((AtomicInteger) this.extra).incrementAndGet();
                  return true;
              }
          }
          }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP, so the result is f times the screen density, rounded; 25 dp at
     * density 2.75 gives 68.75, which rounds to 69 px.
     */
    public int dpToPx(float f) {
          return Math.round(TypedValue.applyDimension(1, f, ((Activity) this.payload).getResources().getDisplayMetrics()));
          }

    public void useGetMethod() {
          // The call goes through setMethod's checks, which GET passes.
          setMethod("GET");
          }

    /**
     * The permission is checked only once and the Boolean is cached in cache, so a change after
     * the first call is not seen. 0 is PERMISSION_GRANTED. While the permission is missing, the
     * debug message is logged again on every call if DEBUG (3) is enabled.
     */
    public boolean hasNetworkStatePermission(Context context) {
          if (((Boolean) this.cache) == null) {
              int permission = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
              boolean granted = permission == 0;
              this.cache = granted;
          }

          if (!((Boolean) this.cache) && Log.isLoggable("FirebaseMessaging", 3)) {
              Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
          }

          return (Boolean) this.cache;
          }

    /**
     * This follows the same check-once pattern as hasNetworkStatePermission, but caches the result
     * in extra.
     */
    public boolean hasWakeLockPermission(Context context) {
          Boolean granted = (Boolean) this.extra;
          if (granted == null) {
              int permission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK");
              granted = permission == 0;
              this.extra = granted;
          }

          if (!((Boolean) this.extra) && Log.isLoggable("FirebaseMessaging", 3)) {
              Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
          }

          return (Boolean) this.extra;
          }

    /**
     * Acts as a toggle: it registers only when no receiver is held and unregisters only when one
     * is, so reference itself records whether registration is active. Both steps use the
     * application context.
     */
    public void registerPowerReceiver(boolean register) {
          Activity activity = (Activity) this.payload;
        if (register && ((BatteryReceiver) this.reference) == null) {
            this.reference = new BatteryReceiver(this, (byte) 6);
            IntentFilter intentFilter = new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED");
            intentFilter.addAction("android.app.action.INTERRUPTION_FILTER_CHANGED");
            PermissionUtil.registerReceiverCompat(activity.getApplicationContext(), (BatteryReceiver) this.reference, intentFilter, 4);
            return;
        }

        if (!register && ((BatteryReceiver) this.reference) != null) {
            try {
                // An IllegalArgumentException from unregisterReceiver, which it throws for a
                // receiver it does not know, is swallowed, and reference is cleared either way.
                activity.getApplicationContext().unregisterReceiver((BatteryReceiver) this.reference);
            } catch (IllegalArgumentException ignored) {
            }

            this.reference = null;
        }

          }

    public void setMethod(String str) {
          // A null method throws NullPointerException here, before any other check runs.
          str.getClass();
          if (str.length() <= 0) {
              ContinuationChecker.fail("method.isEmpty() == true");
              return;
          }

          // Methods that require a body stop here: setMethod("PUT") returns without touching
          // payload, so the previous method, such as GET, stays.
          if (str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("QUERY") || str.equals("REPORT")) {
              String message = "method " + str + " must have a request body.";
              ContinuationChecker.reject(message);
              return;
          }

          this.payload = str;
          }

    /**
     * Unknown keys are ignored, so refreshTiles can name tiles such as cast or scan_qr even when
     * they are not among the five that were built.
     */
    public void setTileActive(String str, boolean z) {
        PanelTileView panelTileView = (PanelTileView)((LinkedHashMap)cache).get(str);
        if (panelTileView == null) {
            return;
        }

        Activity activity = (Activity) payload;

        panelTileView.setBackground(z ? LauncherUtils.getRippleOnDrawable(activity) : LauncherUtils.getRippleOffDrawable(activity));
          }

    /**
     * Reads dark mode, Do Not Disturb and battery saver from the system, and always shows cast and
     * scan_qr as off. A RuntimeException is logged rather than thrown, so tiles updated before the
     * failure keep their new state.
     */
    public void refreshTiles() {
          Activity activity = (Activity) this.payload;
          try {
              NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
              PowerManager powerManager = activity.getSystemService(PowerManager.class);
              setTileActive("dark_mode", AppearanceUtils.isDarkMode(activity));
              boolean dndActive;
              if (notificationManager != null) {
                  int filter = notificationManager.getCurrentInterruptionFilter();
                  // 1 is INTERRUPTION_FILTER_ALL (DND off) and 0 is UNKNOWN; any other filter,
                  // such as priority, alarms or none, counts as DND active.
                  dndActive = filter != 1 && filter != 0;
              } else {
                dndActive = false;
              }

              setTileActive("dnd", dndActive);
              // A missing PowerManager is shown as battery saver off.
              setTileActive("battery_saver", (powerManager != null && powerManager.isPowerSaveMode()));
              setTileActive("cast", false);
              setTileActive("scan_qr", false);

          } catch(RuntimeException e) {
            Logger.logError("PanelExtraTiles", e);
          }

          }

    /**
     * Undoes one successful tryAcquire. If the count drops below zero, it stays negative and
     * IllegalStateException is thrown.
     */
    public void release() {
          synchronized (this) {
              ((AtomicInteger) this.extra).decrementAndGet();
              if (((AtomicInteger) this.extra).get() < 0) {
                  throw new IllegalStateException("Unbalanced call to unblock() detected.");
              }

          }
          }

    public void setUrl(String str) {
          str.getClass();
          if (str.regionMatches(true, 0, "ws:", 0, 3)) {
              str = "http:".concat(str.substring(3));
          } else if (str.regionMatches(true, 0, "wss:", 0, 4)) {
              str = "https:".concat(str.substring(4));
          }

          this.extra = okhttp3.HttpUrl.parse(str);
          }

    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
          // Only 16, 24 and 32 bytes are accepted, the AES-128, -192 and -256 key lengths. For
          // example, 20 throws and 24 is stored boxed in payload.
          if (size != 16 && size != 24 && size != 32) {
              throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
          } else {
              this.payload = size;
              return;
          }
          }

    public void setIvSize(int size) throws GeneralSecurityException {
          // Only 12 or 16 bytes are accepted; a valid size is stored boxed in extra.
          if (size != 12 && size != 16) {
              throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(size)));
          } else {
              this.extra = size;
              return;
          }
          }

    public void setDefaultTagSize() {
          // The tag size is fixed at 16 bytes in cache, with no parameter to check.
          this.cache = 16;
          }

}
