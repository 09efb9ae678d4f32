/*
 * Shows a 3D model in a full-size WebView hosting a model-viewer element and moves its camera as
 * the device tilts. loadModel builds and loads the page. When the model, the background and the
 * background mode are unchanged and modelLoaded is true, it only pushes new camera values by
 * script. onSensorChanged turns rotation-vector or gyroscope readings into smoothed tilt values
 * between -1 and 1, and applyCameraOrbit adds them to the base orbit angles. updateSensorListening
 * ties sensor registration to attachment, visibility and the presence of the WebView, and
 * destroyWebView tears down both the sensors and the WebView.
 */
package desktop.CustomViews;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import com.real.launcher.wp.ten.R;

import java.util.Locale;
import java.util.Objects;

import unnamed.ExceptionLogger;
import unnamed.Logger;
import unnamed.ModelWebView;
import unnamed.ModelWebViewClient;
import unnamed.PreferenceStore;
import unnamed.SwitchChangeListener;

public class ThreeDWallpaperView extends FrameLayout implements SensorEventListener {
    public ModelWebView webView;
    public ProgressBar progressBar;
    public Switch customSettingsSwitch;
    // Local state tracking to prevent unnecessary WebView reloads
    public String modelSrc = null;
    /**
     * Last background URL. loadModel compares it with Objects.equals, so a switch between null and
     * a value counts as a change.
     */
    public String modelBackground = null;
    public boolean useCssBackground = false;
    /**
     * Gates applyCameraOrbit and the fast path of loadModel. This class only ever clears it: in
     * destroyWebView, in the empty-URL branch and at the start of a full reload.
     */
    public boolean modelLoaded = false;
    /**
     * Smoothed tilt, kept within -1..1 by both sensor branches. tiltX offsets the pitch angle
     * (phi) and tiltY the yaw angle (theta) in applyCameraOrbit.
     */
    public float tiltX = 0;
    public float tiltY = 0;
    /**
     * The value -1000 marks that no reference orientation has been captured yet. The first
     * rotation-vector event stores its angles here, and later events are measured from them;
     * nothing in this class resets them.
     */
    public float baseYaw = -1000f;
    public float basePitch = -1000f;
    /**
     * Last orbit sent to the page. The -1000 and empty starting values match no real orbit, so the
     * first applyCameraOrbit call always sends one.
     */
    public float lastOrbitTheta = -1000f;
    public float lastOrbitPhi = -1000f;
    public String lastOrbitRadius = "";

    /**
     * Base camera orbit parsed from the angles passed to loadModel. The radius is a model-viewer
     * length such as auto or 2.0m.
     */
    public float orbitTheta = 0;
    public float orbitPhi = 75;
    public String orbitRadius = "auto";
    public String fieldOfView = "auto";
    /**
     * Degrees of camera rotation at full tilt: with the default, a tilt of 1 moves theta by -15
     * degrees.
     */
    public float yawSensitivity = 15f;
    public float pitchSensitivity = 15f;
    /**
     * Divides the 30-degree tilt range in the rotation-vector branch and scales the gyroscope
     * step. setGyroSensitivity keeps it at 0.1 or more, so the division stays finite.
     */
    public float gyroSensitivity = 2.0f;

    public SensorManager sensorManager;
    public Sensor rotationVectorSensor;
    public Sensor fallbackSensor;
    public boolean sensorListening;

    public static final int INITIAL_STATE = 0;
    
    /**
     * Scratch arrays reused on every rotation-vector event instead of allocating new ones per
     * reading.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationAngles = new float[3];

    public ThreeDWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSensors();
    }

    public ThreeDWallpaperView(Context context) {
        super(context);
        initSensors();
    }

    /**
     * Returns degrees from a value such as 30deg, 0.5rad or a plain 30; rad values are converted,
     * so 1rad gives about 57.3. Anything that fails to parse yields 0, including null, whose
     * exception is caught.
     */
    public static float parseAngle(String val) {
        try {
            if (val.contains("deg")) return Float.parseFloat(val.replace("deg", "").trim());
            if (val.contains("rad")) return (float) Math.toDegrees(Float.parseFloat(val.replace("rad", "").trim()));
            return Float.parseFloat(val.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Keeps letters, digits and URL punctuation, and writes every other character as a CSS hex
     * escape followed by a space. An apostrophe becomes \27 and a space becomes \20, so the result
     * can sit inside url('...') without closing the quoted string.
     */
    private static String escapeCssString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-_.~:/?#[]@!$&*+,;=%".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append('\\').append(Integer.toHexString(c)).append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Stops sensor updates first, then detaches and destroys the WebView. The finally block clears
     * webView and modelLoaded even when teardown throws, so the next loadModel builds a new view
     * and takes the full reload path.
     */
    public final void destroyWebView() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorListening = false;
        }
        if (webView != null) {
            try {
                removeView(webView);
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
            } catch (Exception e) {
                Log.e("ThreeDWallpaperView", "Error destroying WebView: " + e.getMessage());
            } finally {
                webView = null;
                modelLoaded = false;
            }
        }
    }

    /**
     * Asks for the gyroscope only when no rotation-vector sensor exists, so at most one of the two
     * sensor fields is set.
     */
    public final void initSensors() {
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotationVectorSensor == null) {
                fallbackSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
        }
    }

    public void setGyroSensitivity(float factor) {
        this.gyroSensitivity = Math.max(0.1f, factor);
    }

    /**
     * yawSpeed and pitchSpeed of zero or less fall back to 15. angleY and angleX become theta and
     * phi in degrees. A positive scale sets the orbit radius in metres and widens or narrows the
     * zoom limits.
     */
    public final void loadModel(String url, String bgUrl, float scale, boolean isCssOnly,
                          float yawSpeed, float pitchSpeed, float angleY, float angleX) {
        if (customSettingsSwitch != null) customSettingsSwitch.setVisibility(View.GONE); // Force hidden
        
        this.yawSensitivity = yawSpeed > 0 ? yawSpeed : 15f;
        this.pitchSensitivity = pitchSpeed > 0 ? pitchSpeed : 15f;

        // With angleY 30 and angleX 75 this is "30.0deg 75.0deg auto", which is parsed below into
        // orbitTheta 30, orbitPhi 75 and radius auto.
        String cameraOrbitVal = angleY + "deg " + angleX + "deg auto";
        this.fieldOfView = "45deg";

        // A null url always counts as changed, so it never reaches the fast path.
        boolean modelUrlChanged = (url == null || !url.equals(modelSrc));
        boolean bgUrlChanged = (!Objects.equals(bgUrl, modelBackground));
        boolean bgModeChanged = (useCssBackground != isCssOnly);
        // Computed before the fields below are overwritten, because it compares against the values
        // from the previous call.
        boolean isSameModel = !modelUrlChanged && !bgUrlChanged && !bgModeChanged && modelLoaded;

        modelSrc = url;
        modelBackground = bgUrl;
        useCssBackground = isCssOnly;

        // A null or empty url blanks the page and forgets the stored source and background, so the
        // next real url is treated as new and reloads fully.
        if (url == null || url.isEmpty()) {
            if (webView != null) webView.loadUrl("about:blank");
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            modelLoaded = false;
            modelSrc = null;
            modelBackground = null;
            return;
        }

        // Create WebView if it doesn't exist
        if (webView == null) {
            // Create the progress bar and the settings switch once
            if (progressBar == null) {
                progressBar = new ProgressBar(getContext());
                LayoutParams pLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                pLayout.gravity = Gravity.CENTER;
                progressBar.setLayoutParams(pLayout);
                progressBar.setVisibility(View.GONE);
                addView(progressBar);

                // Initialize Switch
                customSettingsSwitch = new Switch(getContext());
                customSettingsSwitch.setText(getContext().getString(R.string.custom_settings));
                customSettingsSwitch.setTextColor(0xFFFFFFFF);
                
                // The checked state comes first and the empty state acts as the default.
                // ColorStateList picks the first matching entry, so this order matters.
                int[][] states = new int[][] {
                    new int[] { android.R.attr.state_checked },
                    new int[] { }
                };
                int[] thumbColors = new int[] {
                    android.graphics.Color.parseColor("#4CAF50"),
                    android.graphics.Color.parseColor("#F1F1F1")
                };
                int[] trackColors = new int[] {
                    android.graphics.Color.parseColor("#A5D6A7"),
                    android.graphics.Color.parseColor("#9E9E9E")
                };
                customSettingsSwitch.setThumbTintList(new android.content.res.ColorStateList(states, thumbColors));
                customSettingsSwitch.setTrackTintList(new android.content.res.ColorStateList(states, trackColors));
                
                FrameLayout.LayoutParams sLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                sLayout.gravity = Gravity.TOP | Gravity.END;
                
                // Margins of 40dp from the top and 20dp from the end, converted to pixels with the
                // screen density.
                float density = getResources().getDisplayMetrics().density;
                sLayout.setMargins(0, (int)(40 * density), (int)(20 * density), 0);
                customSettingsSwitch.setLayoutParams(sLayout);
                customSettingsSwitch.setVisibility(View.GONE); 
                
                // Set initial state from global Preferences
                boolean savedState = PreferenceStore.getPreferences(getContext()).getBoolean("threed_custom_settings_enabled", true);
                customSettingsSwitch.setChecked(savedState);

                // Although a listener is attached, the switch is hidden here and again at the
                // start of every loadModel call.
                customSettingsSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, (byte) 7));
                addView(customSettingsSwitch);
            }

            // If creating or configuring the WebView throws, webView stays null. The rest of
            // loadModel then skips page loads and script calls, and sensors stay off.
            try {
                webView = new ModelWebView(getContext());
                webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setAllowFileAccessFromFileURLs(true);
                settings.setAllowUniversalAccessFromFileURLs(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setEnableSmoothTransition(true);

                webView.setLayerType(LAYER_TYPE_HARDWARE, null);
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new ModelWebViewClient(this, (byte) 0));

                // Add WebView to layout
                LayoutParams wvLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Index 0 places the WebView beneath the progress bar and switch added earlier, so
                // those draw on top of it.
                addView(webView, 0, wvLayout);
                // Called now because webView has just become non-null, which is one of the
                // conditions for listening.
                updateSensorListening();
            } catch (Exception e) {
                ExceptionLogger.logWithPrefix(e, new StringBuilder("WebView initialization failed: "), "ThreeDWallpaperView");
                webView = null;
            }
        }

        // Parse angles
        if (cameraOrbitVal.isEmpty()) {
            this.orbitTheta = 0;
            this.orbitPhi = 75;
            this.orbitRadius = "auto";
        } else {
            try {
                String cleaned = cameraOrbitVal.trim();
                // Splits on runs of spaces or commas, so "30deg, 75deg" and "30deg 75deg" give the
                // same parts. Fewer than two parts keeps the previous orbit values.
                String[] parts = cleaned.split("[\\s,]+");
                if (parts.length >= 2) {
                    this.orbitTheta = parseAngle(parts[0]);
                    this.orbitPhi = parseAngle(parts[1]);
                    this.orbitRadius = parts.length >= 3 ? parts[2] : "auto";
                }
            } catch (Exception e) {
                Logger.logError("ThreeDWallpaperView", e);
            }
        }

        // Apply scale override if set
        if (scale > 0) {
            // With scale 2 the radius becomes 2.0m and the orbit string becomes "30.0deg 75.0deg
            // 2.0m", replacing the auto radius.
            this.orbitRadius = scale + "m";
            try {
                String cleaned = cameraOrbitVal.trim();
                String[] parts = cleaned.split("[\\s,]+");
                if (parts.length >= 2) {
                    cameraOrbitVal = parts[0] + " " + parts[1] + " " + this.orbitRadius;
                }
            } catch (Exception e) {
                // Keep the orbit string unchanged
            }
        }

        // Calculate zoom limits based on model scale
        String minZoom = scale > 0 ? String.format(Locale.US, "%.3fm", scale * 0.3f) : "0.3m";
        String maxZoom = scale > 0 ? String.format(Locale.US, "%.3fm", scale * 20f) : "15m";
        
        Log.d("ThreeDWallpaperView", "setModel: orbit=" + cameraOrbitVal + ", fov=" + fieldOfView + ", interactive=false");

        if (isSameModel) {
            // FAST PATH: Same model, inject JS into existing viewer
            Log.d("ThreeDWallpaperView", "setModel: same model \u2013 fast path camera restore");
            
            // Sets orbit, target and field of view on the existing viewer and jumps straight to
            // them without animating. The script does nothing if the element is missing.
            StringBuilder js = new StringBuilder();
            js.append("(function() {");
            js.append("  var v = document.getElementById('viewer');");
            js.append("  if (!v) return;");
            js.append("  v.style.transform = 'scale(1)';");
            js.append("  v.cameraOrbit = '").append(cameraOrbitVal).append("';");
            js.append("  v.cameraTarget = 'auto auto auto';");
            js.append("  v.fieldOfView = '").append(fieldOfView).append("';");
            js.append("  v.jumpCameraToGoal();");
            js.append("})()");
            
            if (webView != null) {
                webView.evaluateJavascript(js.toString(), null);
            }
        } else {
            // SLOW PATH: Full reload (new model or settings changed)
            Log.d("ThreeDWallpaperView", "setModel: Slow Path - full reload");
            // Cleared so applyCameraOrbit stops sending tilt updates to the page being replaced.
            modelLoaded = false;
            // progressBar exists here because it is created in the same call that first tries to
            // build a WebView.
            progressBar.setVisibility(View.VISIBLE);

            String bgStyle = "";
            String bgAttributes = "";

            // The literal text null is treated as no background, the same as null or empty.
            if (bgUrl != null && !bgUrl.isEmpty() && !bgUrl.equalsIgnoreCase("null")) {
                // In CSS-only mode the image is painted behind the transparent viewer. Otherwise
                // it goes to the viewer as both skybox and lighting environment, HTML-encoded for
                // the attribute.
                if (isCssOnly) {
                    bgStyle = "background-image: url('" + escapeCssString(bgUrl) + "'); background-size: cover; background-position: center;";
                } else {
                    String encodedBg = TextUtils.htmlEncode(bgUrl);
                    bgAttributes = "skybox-image=\"" + encodedBg + "\" environment-image=\"" + encodedBg + "\"";
                }
            }

            StringBuilder htmlBuilder = new StringBuilder();
            htmlBuilder.append("<!DOCTYPE html>\n<html>\n<head>\n  <meta charset=\"utf-8\">\n");
            htmlBuilder.append("  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=0\">\n");
            htmlBuilder.append("  <style>\n    * { margin: 0; padding: 0; box-sizing: border-box; }\n");
            htmlBuilder.append("    body { margin: 0; overflow: hidden; background-color: transparent; ").append(bgStyle).append(" }\n");
            htmlBuilder.append("    model-viewer { width: 100vw; height: 100vh; transform: scale(1); transform-origin: center center; }\n  </style>\n");
            htmlBuilder.append("  <script type=\"module\" src=\"https://ajax.googleapis.com/ajax/libs/model-viewer/3.4.0/model-viewer.min.js\"></script>\n</head>\n<body>\n");
            htmlBuilder.append("  <model-viewer id=\"viewer\"\n    src=\"").append(TextUtils.htmlEncode(url)).append("\"\n    alt=\"3D Model\"\n    \n    ")
                       .append(bgAttributes).append("\n    ");
            htmlBuilder.append("interaction-prompt=\"none\"\n    shadow-intensity=\"1\"\n    zoom-sensitivity=\"0.3\"\n    camera-orbit=\"").append(cameraOrbitVal).append("\"\n    ");
            htmlBuilder.append("camera-target=\"auto auto auto\"\n    field-of-view=\"").append(fieldOfView).append("\"\n    min-field-of-view=\"10deg\"\n    max-field-of-view=\"100deg\"\n    ");
            htmlBuilder.append("min-camera-orbit=\"auto auto ").append(minZoom).append("\"\n    max-camera-orbit=\"auto auto ").append(maxZoom).append("\"\n  ></model-viewer>\n");
            // The camera is applied on the viewer's load event and again after 100 and 500 ms.
            // This overwrites any camera the viewer sets on its own shortly after loading.
            htmlBuilder.append("  <script>\n    var viewer = document.getElementById('viewer');\n    function applyCamera() {\n");
            htmlBuilder.append("      viewer.cameraOrbit = '").append(cameraOrbitVal).append("';\n      viewer.cameraTarget = 'auto auto auto';\n      viewer.fieldOfView = '").append(fieldOfView).append("';\n");
            htmlBuilder.append("      viewer.jumpCameraToGoal();\n    }\n    viewer.addEventListener('load', function() {\n      applyCamera();\n      setTimeout(applyCamera, 100);\n      setTimeout(applyCamera, 500);\n    });\n  </script>\n</body>\n</html>");

            if (webView != null) {
                // Drops cached resources but keeps files on disk before the new page loads.
                webView.clearCache(false);
                webView.loadDataWithBaseURL("https://api.wallpaper.example/", htmlBuilder.toString(), "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * Adds the scaled tilt to the base orbit: with orbitTheta 30, tiltY 0.5 and yawSensitivity 15,
     * the theta sent is 30 - 7.5 = 22.5 degrees. Script runs only when the radius changed or
     * either angle moved by 0.1 degree or more since the last send, which skips calls for small
     * sensor noise.
     */
    public final void applyCameraOrbit() {
        // Only apply once the model page is marked as loaded
        if (webView != null && modelLoaded) {
            float t = orbitTheta + (tiltY * -yawSensitivity);
            float p = orbitPhi + (tiltX * -pitchSensitivity);

            if (!orbitRadius.equals(lastOrbitRadius) || !(Math.abs(t - lastOrbitTheta) < 0.1f) || !(Math.abs(p - lastOrbitPhi) < 0.1f)) {
                lastOrbitTheta = t;
                lastOrbitPhi = p;
                lastOrbitRadius = orbitRadius;

                String js = "var viewer = document.getElementById('viewer'); if(viewer) { viewer.cameraOrbit = '" + t + "deg " + p + "deg " + orbitRadius + "'; }";

                if (webView != null) {
                    webView.evaluateJavascript(js, null);
                }
            }
        }
    }

    /**
     * Listens only while the view is attached, visible and holding a WebView. It returns early
     * when the wanted state already matches sensorListening, so repeated calls never register
     * twice. The rotation-vector sensor is preferred over the gyroscope.
     */
    public final void updateSensorListening() {
        if (sensorManager == null) return;
        boolean shouldListen = isAttachedToWindow() && getVisibility() == VISIBLE && webView != null;
        if (sensorListening == shouldListen) return;
        sensorListening = shouldListen;
        if (!shouldListen) {
            sensorManager.unregisterListener(this);
            return;
        }
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);
        } else if (fallbackSensor != null) {
            sensorManager.registerListener(this, fallbackSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // In landscape the two axes are swapped and one is negated, so the tilt follows the
        // screen's axes rather than the device's portrait axes.
        boolean isLandscape = getContext().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // Index 0, the azimuth, is not used; pitch and roll drive the two tilt axes.
            float pitch = (float) Math.toDegrees(orientationAngles[1]);
            float roll = (float) Math.toDegrees(orientationAngles[2]);

            if (isLandscape) {
                float newX = roll;
                float newY = -pitch;
                pitch = newX;
                roll = newY;
            }

            // The first reading becomes the reference, so the camera starts at its base orbit
            // however the device is held.
            if (baseYaw == -1000f) {
                baseYaw = pitch;
                basePitch = roll;
            }

            float relativePitch = pitch - baseYaw;
            float relativePitchDegrees = roll - basePitch;

            // With gyroSensitivity 2 the range is 15 degrees: a pitch 7.5 degrees from the
            // reference gives a target of 0.5, and anything past 15 degrees clamps to 1. Each
            // event moves the tilt a fifth of the way toward the target, so from 0 it goes to 0.1,
            // then 0.18.
            float angleRange = 30f / gyroSensitivity;
            float smoothingFactor = 0.2f;
            float pitchTarget = Math.max(-1f, Math.min(1f, relativePitch / angleRange));
            float rollTarget = Math.max(-1f, Math.min(1f, relativePitchDegrees / angleRange));

            tiltX = (tiltX * (1f - smoothingFactor)) + (pitchTarget * smoothingFactor);
            tiltY = (tiltY * (1f - smoothingFactor)) + (rollTarget * smoothingFactor);

            applyCameraOrbit();
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Gyroscope values are angular speeds, so they are accumulated into the tilt. Each
            // event keeps 95% of the old value and adds speed times 0.05 times gyroSensitivity.
            // With sensitivity 2, a steady 1 rad/s adds 0.1 per event, and the decay pulls the
            // tilt back toward 0 once rotation stops.
            float smoothing = 0.95f;
            float sensitivity = gyroSensitivity * 0.05f;

            float xVal = event.values[0];
            float yVal = event.values[1];

            if (isLandscape) {
                float newX = yVal;
                float newY = -xVal;
                xVal = newX;
                yVal = newY;
            }

            tiltX = (tiltX * smoothing) + (xVal * sensitivity);
            tiltY = (tiltY * smoothing) + (yVal * sensitivity);

            // Clamp tilt to [-1, 1]
            tiltX = Math.max(-1f, Math.min(1f, tiltX));
            tiltY = Math.max(-1f, Math.min(1f, tiltY));

            applyCameraOrbit();
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor s, int a) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSensorListening();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateSensorListening();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters directly and clears sensorListening, so the next attach, through
        // onAttachedToWindow, registers again.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorListening = false;
        }
    }
}
