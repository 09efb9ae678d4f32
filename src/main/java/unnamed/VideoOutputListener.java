/*
 * Forwards video output events to renderer v08. d calls v0(0, 1) only when an output surface is
 * set, and zza notifies the g0 callback if there is one. zzb, when a surface is set, posts a task
 * with that surface and the current elapsed realtime to the Z0 dispatcher's handler, then sets s1.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoOutputListener implements b38 {
    public final v08 renderer;

    public VideoOutputListener(v08 renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void d() {
        v08 renderer = this.renderer;
        if (renderer.p1 != null) {
            renderer.v0(0, 1);
        }
    }

    @Override
    public final void zza() {
        bvb callback = this.renderer.g0;
        if (callback != null) {
            callback.a();
        }
    }

    @Override
    public final void zzb() {
        v08 renderer = this.renderer;
        Surface surface = renderer.p1;
        if (surface != null) {
            kq9 dispatcher = renderer.Z0;
            Handler handler = (Handler) dispatcher.A;
            if (handler != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The timestamp is read before posting, so it marks when the event arrived, not
                // when the handler runs.
                handler.post(new gk5(dispatcher, surface, elapsedRealtime));
            }
            // s1 is set even when there is no handler to post to.
            renderer.s1 = true;
        }
    }
}
