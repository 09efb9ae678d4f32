/*
 * Opens a camera of the requested facing and shows its preview on the TextureView. start finds the
 * camera and opens it asynchronously. onOpened stores the device, reports success and calls
 * startSession. onSurfaceTextureAvailable also calls startSession, so the session starts once both
 * camera and surface exist, whichever comes last. onConfigured then sends the repeating request
 * built by request(), and update and focus resend or add to it. The camera callbacks arrive on the
 * main looper through handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.util.Collections;

/**
 * The magnifier's camera (camera2): the back camera's (front: the front one's) preview on the
 * TextureView, magnified by scaling the preview about its centre from 1 to maxZoom. While frozen
 * the preview stops on its last frame; torchOn lights the flash. The callback hears whether the
 * camera opened and whether it has a flash.
 */
public final class ZoomController extends CameraDevice.StateCallback implements TextureView.SurfaceTextureListener {
    public final Context context;
    public final TextureView preview;
    public final boolean front;
    public final ConfirmCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public float zoom = 1f;
    public float maxZoom;
    public boolean frozen;
    public boolean torchOn;
    public boolean started;
    public boolean hasFlash;
    public CameraDevice camera;
    public CameraCaptureSession session;
    public Surface surface;

    public ZoomController(Context context, TextureView preview, boolean front, float maxZoom, Object listener, int flags, ConfirmCallback callback) {
        this.context = context;
        this.preview = preview;
        this.front = front;
        this.maxZoom = maxZoom;
        this.callback = callback;
        preview.setSurfaceTextureListener(this);
    }

    public void start() {
        // started is set before the lookup, so a second start while the camera is still opening
        // returns at once.
        if (started) return;
        started = true;
        CameraManager manager = context.getSystemService(CameraManager.class);
        int facing = front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            // The first camera whose LENS_FACING matches is used, and hasFlash is read from that
            // camera alone.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer lens = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == facing) {
                    hasFlash = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
                    // Returns without reporting anything; the result comes later through onOpened
                    // or onError.
                    manager.openCamera(id, this, handler);
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // reported as no camera below
        }
        // Reached when no camera matches or the lookup threw; the callback hears false.
        callback.onCamera(this, false);
    }

    public void stop() {
        // Clearing started makes an onOpened that arrives after stop close the device instead of
        // keeping it.
        started = false;
        if (camera != null) camera.close();
        camera = null;
        session = null;
    }

    /**
     * Magnifies by scaling the view, not by cropping on the camera. E.g. zoom 2 draws the preview
     * twice as wide and tall about the view's pivot, which by default is its centre.
     */
    public void applyZoom() {
        preview.setScaleX(zoom);
        preview.setScaleY(zoom);
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }

    /** Sends the preview request again with the torch and freeze state as they are now. */
    public void update() {
        if (session == null) return;
        try {
            // Freezing stops the repeating request, so the surface keeps its last frame. A later
            // update with frozen false sends a new repeating request.
            if (frozen) {
                session.stopRepeating();
                return;
            }
            session.setRepeatingRequest(request().build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            // the camera was closed meanwhile
        }
    }

    /** A tap on the preview: the camera focuses once more. */
    public void focus() {
        // A frozen preview has no running request, so no focus trigger is sent.
        if (session == null || frozen) return;
        try {
            CaptureRequest.Builder request = request();
            // A single capture carries the autofocus trigger on top of the preview settings, while
            // the repeating request keeps running.
            request.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            session.capture(request.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            // the camera was closed meanwhile
        }
    }

    public CaptureRequest.Builder request() throws CameraAccessException {
        // A fresh builder is made on each call, so the flash mode always matches torchOn at the
        // time of the call.
        CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        request.addTarget(surface);
        request.set(CaptureRequest.FLASH_MODE, torchOn ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        return request;
    }

    /** Starts the preview once both the camera and the view's surface are there. */
    public void startSession() {
        // Returns until both the camera and the surface exist; only the later of the two callbacks
        // gets through.
        if (camera == null || !preview.isAvailable()) return;
        surface = new Surface(preview.getSurfaceTexture());
        // Keeps the device this session is made for. If stop or a new open changes camera before
        // configuration ends, onConfigured ignores the stale session.
        final CameraDevice device = camera;
        try {
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession configured) {
                    if (camera != device) return;
                    session = configured;
                    update();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession failed) {
                    callback.onCamera(ZoomController.this, false);
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            callback.onCamera(this, false);
        }
    }

    @Override
    public void onOpened(CameraDevice device) {
        // The controller was stopped while the camera was opening, so the device is closed right
        // away.
        if (!started) {
            device.close();
            return;
        }
        camera = device;
        // Success is reported before the session is configured; onConfigureFailed can still report
        // false afterwards.
        callback.onCamera(this, true);
        startSession();
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        device.close();
        // camera is cleared only when it is this device, so a late disconnect of an older device
        // leaves a newer one in place.
        if (camera == device) camera = null;
    }

    @Override
    public void onError(CameraDevice device, int error) {
        onDisconnected(device);
        callback.onCamera(this, false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        startSession();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Dropping session makes update and focus do nothing until startSession runs on a new
        // surface. Returning true lets the view release the texture.
        session = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
