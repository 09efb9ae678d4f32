package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public final class LauncherHelper {
    public static final int PASTE_MODE_COPY = 0;
    public static final int PASTE_MODE_MOVE = 1;
    private final static String PREFS_WEATHER = "weather_response";
    private final static String TAG = "wh3";
    private static final String CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
    /**
     * Evaluated once when the class loads, so the path is fixed for the life of the process.
     */
    private static final String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);
    private static File COPIED_FILE;
    /**
     * Paste defaults to move until the mode is set.
     */
    private static int pasteMode = PASTE_MODE_MOVE;
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    
    private static PopupWindow currentPopup = null;
    private static String[] filesPath = null;
    private static boolean isWeatherUpdating = false;
    private static int orientation;
    public static int folders = 0;
    public static int files = 0;
    private static final IconCache shortcutIconCache = new IconCache();

    private LauncherHelper() {}

    /**
     * Inserts an empty MediaStore image row and returns its URI so a camera app can write into it.
     * The insert may return null.
     */
    public static Uri CameraRequest(Context context) {
	ContentValues values = new ContentValues();
	values.put("title", "New Picture");
	values.put("description", "From your Camera");
	return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * clear() drops any earlier entries, so the file holds only the latest weather as JSON.
     * apply() writes asynchronously.
     */
    public static void SaveWeather(Context context, Object weather) {
	SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_WEATHER, Context.MODE_PRIVATE).edit();
	editor.clear();
	editor.putString("MyObject", new Gson().toJson(weather));
	editor.apply();
    }

    public static void airplaneMode(Context context) {
	try {
	    context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
	} catch (ActivityNotFoundException e) {
	    // Some devices have no airplane mode screen, fall back to the wireless settings
	    try {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	    } catch (Exception ex) {
		Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
	    }
	}
    }

    /**
     * On API 30 and above, access to the backup folder is requested first with request code 54.
     * The confirmation dialog appears only once that access exists.
     */
    public static void backupClick(Activity activity) {
	File appDir = getAppDir(activity);
	if (!appDir.exists()) {
	    appDir.mkdirs();
	}
	if (Build.VERSION.SDK_INT > 29) {
	    // Scoped storage needs access to the backup folder first
	    if (getDocumentTreeFile(activity) == null) {
		getDirectoryAccessBackup(activity, 54);
		return;
	    }
	    new ConfirmationDialog(activity, "backup_confirmation", 0).showDialog();
	    return;
	}
	new ConfirmationDialog(activity, "backup_confirmation", 0).showDialog();
    }

    /**
     * The old backup is deleted on the calling thread before the export thread starts. The
     * preferences are exported only if the database export succeeded, because && stops at the
     * first false.
     */
    public static void backupData(Activity mContext) {
	File appDir = getAppDir(mContext);
	if (appDir.exists()) {
	    deleteOldBackup(mContext, appDir);
	}
	new Thread(() -> {
	    if (exportDatabase(mContext) && exportSharedPref(mContext)) {
		mContext.runOnUiThread(() -> Toast.makeText(mContext, "Backup successful", Toast.LENGTH_LONG).show());
	    } else {
		mContext.runOnUiThread(() -> Toast.makeText(mContext, "Backup failed", Toast.LENGTH_LONG).show());
	    }
	}).start();
    }
    
    /**
     * Reads "battery.capacity" from the PowerProfile class through reflection. If the constructor
     * fails, mPowerProfile stays null, the invoke then throws, and the method returns -1.
     */
    public static float batteryCapacity(Context mContext) {
	Object mPowerProfile = null;
	double batteryCapacity;
	try {
	    mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(mContext);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	try {
	    batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(mPowerProfile, "battery.capacity");
	} catch (Exception e) {
	    e.printStackTrace();
	    return -1;
	}
	return (float) batteryCapacity;
    }

    /**
     * A fraction of 0.2 gives 80% colorString and 20% otherColor. Color.parseColor throws
     * IllegalArgumentException for an unknown colour string.
     */
    public static int blendColors(String colorString, int otherColor) {
	int parseColor = Color.parseColor(colorString);
	return (Integer) new ArgbEvaluator().evaluate(0.2F, parseColor, otherColor);
    }

    /**
     * Up to API 30 the adapter is toggled directly. From API 31 on, BLUETOOTH_CONNECT must be
     * granted first. Without it, the permission is requested with code 16 and a toast explains
     * why.
     */
    public static void bluetoothOnOff(Activity activity) {
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	if (adapter != null) {
	    if (Build.VERSION.SDK_INT <= 30) {
		try {
		    if (adapter.isEnabled()) {
			adapter.disable();
			return;
		    }
		    adapter.enable();
		    return;
		} catch (Exception e) {
		    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			Toast.makeText(activity, activity.getString(R.string.no_bluetooth_harware), Toast.LENGTH_LONG).show();
		    }
		    return;
		}
	    }
	    if (PermissionHelper.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
		if (adapter.isEnabled()) {
		    adapter.disable();
		    return;
		}
		adapter.enable();
		return;
	    }
	    EasyPermissions.requestPermissions(activity, activity.getString(R.string.blutooth_permission_txt), 16,
		    Constants.BLUETOOTH_PERMISSION);
	    if (!activity.isFinishing() && !activity.isDestroyed()) {
		Toast.makeText(activity, activity.getString(R.string.no_bluetooth_permission), Toast.LENGTH_LONG).show();
	    }
	} else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
	    Toast.makeText(activity, activity.getString(R.string.no_bluetooth_harware), Toast.LENGTH_LONG).show();
	}
    }

    /**
     * setRadius accepts only values above 0 and up to 25. The RenderScript context is destroyed
     * before returning, so a new one is created on every call.
     */
    public static Bitmap blurBitmap(Activity activity, Bitmap bitmap, float radius) {
	if (bitmap == null) {
	    return null;
	}
	Bitmap output = Bitmap.createBitmap(bitmap);
	RenderScript script = RenderScript.create(activity);
	Allocation input = Allocation.createFromBitmap(script, bitmap);
	Allocation result = Allocation.createFromBitmap(script, output);
	ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
	blur.setRadius(radius);
	blur.setInput(input);
	blur.forEach(result);
	result.copyTo(output);
	script.destroy();
	return output;
    }

    /**
     * Example: a 4000x3000 image with a request of 1000x750 gives halves of 2000x1500. The loop
     * doubles 1 to 2 and then to 4, and stops at 8 because 2000/8 < 1000. Decoding at 4 yields
     * 1000x750.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	final int height = options.outHeight;
	final int width = options.outWidth;
	int inSampleSize = 1;
	if (height <= reqHeight && width <= reqWidth) {
	    return 1;
	}
	final int halfHeight = height / 2;
	final int halfWidth = width / 2;
	// Largest power of two that keeps both sides at least the requested size
	while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
	    inSampleSize *= 2;
	}
	return inSampleSize;
    }

    /**
     * Rounds to the nearest whole column. For example, 1080/200 = 5.4 gives 5, and 1100/200 = 5.5
     * gives 6.
     */
    public static int calculateNoOfColumns(float totalWidth, float columnWidth) {
	return (int) (totalWidth / columnWidth + 0.5);
    }

    /**
     * The current time is formatted and parsed again so its milliseconds are dropped, like those
     * of dateTime. The result is negative for a future dateTime and truncated toward zero, so 90
     * seconds gives 1 minute. An empty or unparsable string returns 0.
     */
    public static long calculateTimeDifference(String dateTime, boolean inMinutes) {
	try {
	    if (!dateTime.isEmpty()) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar now = Calendar.getInstance();
		Date date = format.parse(dateTime);
		long difference = format.parse(format.format(now.getTime())).getTime() - date.getTime();
		if (inMinutes) {
		    return difference / MINUTE_MILLIS;
		}
		return difference / SECOND_MILLIS;
	    }
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	return 0L;
    }

    /**
     * Mean Rec. 709 luma of the top rows, from 0 (black) to 1 (white). rows is clamped to the
     * bitmap height, and a null bitmap returns the middle value 0.5.
     */
    public static double calculateTopLuminance(Bitmap bitmap, int rows) {
	if (bitmap == null) {
	    Log.w("Util", "calculateTopLuminance called with null bitmap, returning default luminance");
	    return 0.5;
	}
	int width = bitmap.getWidth();
	int height = Math.min(rows, bitmap.getHeight());
	int count = width * height;
	int[] pixels = new int[count];
	bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	long sum = 0L;
	for (int i = 0; i < count; i++) {
	    int pixel = pixels[i];
	    sum += (pixel >> 16 & 0xff) * 0.2126 + (pixel >> 8 & 0xff) * 0.7152 + (pixel & 0xff) * 0.0722;
	}
	return sum / (count * 255.0);
    }

    /**
     * With toggle false, only the label and the animation frame are set to match the current
     * ringer mode. With toggle true, the mode moves one step in the cycle. A null AudioManager
     * leaves everything untouched.
     */
    public static void changeSoundMode(Activity activity, TextView modeText, LottieAnimationView modeAnimation, boolean toggle) {
	AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	int ringerMode;
	if (audioManager != null) {
	    ringerMode = audioManager.getRingerMode();
	} else {
	    ringerMode = AudioManager.RINGER_MODE_SILENT;
	}
	Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	boolean hasVibrator = vibrator != null ? vibrator.hasVibrator() : false;
	if (audioManager != null) {
	    if (hasVibrator) {
		// sound -> mute -> vibrate -> sound
		if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			modeText.setText(activity.getString(R.string.mute));
			modeAnimation.setMinAndMaxFrame("sound", "mute", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.sound));
		    modeAnimation.setMinAndMaxFrame("sound");
		    return;
		}
		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			modeText.setText(activity.getString(R.string.vibrate));
			modeAnimation.setMinAndMaxFrame("mute", "vibrate", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.mute));
		    modeAnimation.setMinAndMaxFrame("mute");
		    return;
		}
		if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			modeText.setText(activity.getString(R.string.sound));
			modeAnimation.setMinAndMaxFrame("start", "sound", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.vibrate));
		    modeAnimation.setMinAndMaxFrame("vibrate");
		}
	    } else {
		// sound -> mute -> sound
		if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			modeText.setText(activity.getString(R.string.mute));
			modeAnimation.setMinAndMaxFrame("sound", "mute", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.sound));
		    modeAnimation.setMinAndMaxFrame("sound");
		    return;
		}
		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			modeText.setText(activity.getString(R.string.sound));
			modeAnimation.setMinAndMaxFrame("start", "sound", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.mute));
		    modeAnimation.setMinAndMaxFrame("mute");
		}
	    }
	}
    }

    /**
     * A requestCode of -1 only checks the permission and shows no dialog. Below API 30 this always
     * returns true.
     */
    public static boolean checkAndroidRStoragePermission(Activity activity, int requestCode) {
	if (Build.VERSION.SDK_INT > 29 && !Environment.isExternalStorageManager()) {
	    if (requestCode != -1) {
		new StoragePermissionDialog(activity, requestCode).showDialog();
	    }
	    return false;
	}
	return true;
    }

    /**
     * An app counts only if its name contains "control center", ignoring case, and its package is
     * still installed.
     */
    public static boolean checkControlCenterInstalled(Context context, AppList installedApps) {
	if (installedApps != null && installedApps.getApps() != null && installedApps.getApps().getApps() != null) {
	    for (int i = 0; i < installedApps.getApps().getApps().size(); i++) {
		AppEntry app = (AppEntry) installedApps.getApps().getApps().get(i);
		if (app != null && app.name.toLowerCase().contains("control center") && isAppInstalled(context, app.pkg)) {
		    return true;
		}
	    }
	}
	return false;
    }

    public static boolean checkIfActivityFound(Context context, Intent target) {
	PackageManager packageManager = context.getPackageManager();
	// Check if an activity is found
	if (packageManager.resolveActivity(target, 0) != null) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Matches by substring against the enabled listener list. If the setting is missing, the
     * exception is caught and the result is false.
     */
    public static boolean checkNotificationEnabled(Context context) {
        boolean enabled = false;
        try {
             enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners").contains(context.getPackageName());
        } catch(Exception ex) {
             ex.printStackTrace();
        }
        return enabled;
    }

    public static boolean checkSystemWritePermission(Activity mContext) {
	return android.provider.Settings.System.canWrite(mContext);
    }

    /**
     * A null or empty id cancels every notification of this app. A non-numeric id throws
     * NumberFormatException, which is caught, so nothing is cancelled.
     */
    public static void clearSystemNotification(Context context, String notif_id) {
	try {
	    NotificationManager notif = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	    if (notif_id == null || notif_id.isEmpty()) {
		notif.cancelAll();
	    } else {
		notif.cancel(Integer.parseInt(notif_id));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * The start radius is the view's diagonal, so the circle covers the whole view from any
     * centre. The activity finishes only when the animation ends. Passing 0, 0 to
     * overridePendingTransition suppresses the system exit animation.
     */
    public static void closeWithCircularConceal(Activity mContext, View rootView, int centerX, int centerY) {
	Animator animator = ViewAnimationUtils.createCircularReveal(rootView, centerX, centerY,
		(float) Math.hypot(rootView.getWidth(), rootView.getHeight()), 0.0F);
	animator.addListener(new AnimatorListenerAdapter() {
	    @Override
	    public void onAnimationEnd(Animator animation) {
		rootView.setVisibility(View.INVISIBLE);
		mContext.finish();
		mContext.overridePendingTransition(0, 0);
	    }
	});
	animator.start();
    }

    /**
     * densityDpi/160 is the scale factor, so at 480 dpi 16 dp becomes 48 px. A null context falls
     * back to the system resources.
     */
    public static float convertDpToPixel(float dp, Context context) {
	Resources resources = context == null ? Resources.getSystem() : context.getResources();
	DisplayMetrics metrics = resources.getDisplayMetrics();
	float px = dp * (metrics.densityDpi / 160f);
	return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
	Resources resources = context == null ? Resources.getSystem() : context.getResources();
	return px / (resources.getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Writes through the document tree that covers dstPath and returns false when no writable tree
     * is found. The MIME type is taken from src's URI string, and the data is copied in 16 KiB
     * chunks.
     */
    public static boolean copy(File src, String dstPath,Context mContext){
    	OutputStream out = null;
    	FileInputStream in = null;
    	DocumentFileWrapper pickedDir = getDocumentFileIfAllowedToWrite(new File(dstPath),mContext);
    	String pathFile = src.toURI().toString();
		final String mime = mime(pathFile);
		if(pickedDir!=null){
			DocumentFileWrapper file = pickedDir.createFile(mime, src.getName());
			try {
				 in = new FileInputStream(src);
				
				out = mContext.getContentResolver().openOutputStream(file.getUri());

	            byte[] buf = new byte[16384];
	            int len;

	            while ((len = in.read(buf)) != -1) {
	 
	                // Write the output stream
	                out.write(buf, 0, len);
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            // Close the stream
	            try {
					in.close();
					out.close();
					return true;
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
		return false;
    }

    /**
     * The nested finally makes sure toChannel is closed even if closing fromChannel throws.
     */
    public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
	FileChannel fromChannel = null;
	FileChannel toChannel = null;
	try {
	    fromChannel = fromFile.getChannel();
	    toChannel = toFile.getChannel();
	    fromChannel.transferTo(0, fromChannel.size(), toChannel);
	} finally {
	    try {
		if (fromChannel != null) {
		    fromChannel.close();
		}
	    } finally {
		if (toChannel != null) {
		    toChannel.close();
		}
	    }
	}
    }

    private static void createShortcutListView(Activity activity, View root, boolean showShortcuts, LauncherItem item,
	    int position, List<ShortcutInfo> shortcuts, PopupWindow window) {
	RecyclerView shortcutList = (RecyclerView) root.findViewById(R.id.rv_app_shortcut);
	RecyclerView optionsList = (RecyclerView) root.findViewById(R.id.rv_app_long_click_options);
	if (showShortcuts) {
	    root.findViewById(R.id.ll_app_shortcut).setVisibility(View.VISIBLE);
	    shortcutList.setAdapter(new ShortcutAdapter(activity, shortcuts, window));
	}
	optionsList.setAdapter(new LongClickOptionsAdapter(activity, item, position, window));
    }

    /**
     * Two passes: the first reads only the bounds to choose inSampleSize, and the second decodes
     * the pixels. Returns null on OutOfMemoryError.
     */
    private static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
	try {
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(path, options);
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(path, options);
	} catch (OutOfMemoryError e) {
	    e.printStackTrace();
	}
	return null;
    }


    /**
     * Recursive delete. Files under the first external storage directory go through the document
     * API, and other files are deleted directly. Each deleted file is passed to the media scanner.
     */
    public static boolean delete(File file, Activity mContext) {
	if (file.exists() && file.isDirectory()) {
	    File[] children = file.listFiles();
	    if (children == null) {
		return false;
	    }
	    for (File child : children) {
		 
		if(child.isDirectory()) {
		    delete(child,mContext);
		} else{
		    if(externalMemoryAvailable(mContext)) {
			// external sdcard
			if (child.getAbsolutePath().startsWith(getExternalStorageDirectories(mContext)[0])) {
			    DocumentFileWrapper file1 = LauncherHelper.getDocumentFileIfAllowedToWrite(new File(child.getAbsolutePath()), mContext);
			    if (file1 != null) {
				file1.delete();
			    }
			} else {
			    child.delete();
			}
		    }else{
			//internal storage
			child.delete();
		    }
		    scanFiles(mContext,child);
		}
	    }
	    // A folder named "Recycle Bin" is emptied but kept.
	    if (!file.getName().equals("Recycle Bin")) {
		if(externalMemoryAvailable(mContext)){
		    if (file.getAbsolutePath().startsWith(getExternalStorageDirectories(mContext)[0])) {
			DocumentFileWrapper file1 = LauncherHelper.getDocumentFileIfAllowedToWrite(new File(file.getAbsolutePath()), mContext);
			if (file1 != null) {
			    file1.delete();
			}
		    } else {
			file.delete();
		    }
		}else{
		    //internal storage
		    file.delete();
		}
		scanFiles(mContext,file);
	    }
	    return true;
	} else {
	    try {
		if(externalMemoryAvailable(mContext)) {
		    // external sdcard
		    if (file.getAbsolutePath().startsWith(getExternalStorageDirectories(mContext)[0])) {
			DocumentFileWrapper file1 = LauncherHelper.getDocumentFileIfAllowedToWrite(new File(file.getAbsolutePath()), mContext);
			if (file1 != null)
			    file1.delete();
		    } else {
			FileSizeUtils.forceDelete(file);
		    }
		}else{
		    //internal storage
		    FileSizeUtils.forceDelete(file);
		}
		scanFiles(mContext,file);
		return true;
	    } catch (IOException e) {
		e.printStackTrace();
		return false;
	    }
	}
    }
}
