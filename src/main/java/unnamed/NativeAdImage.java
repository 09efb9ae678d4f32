/*
 * Local binder implementation of the ads SDK's native image interface. It holds a drawable, its
 * uri, scale, width, height and an extras map, and returns them through getters. It answers binder
 * transaction codes 1 to 6 by writing the matching value to the reply parcel. asInterface turns a
 * raw IBinder into this interface, using the local object when one is registered and a
 * NativeAdImageProxy otherwise.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdImage extends BinderBase implements NativeAdImageInterface {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;
    public final Map extras;

    public NativeAdImage(Drawable drawable, Uri uri, double scale, int width, int height, HashMap extras) {
        // The descriptor must equal the one asInterface queries, or local lookups for this object
        // fail.
        super("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.extras = extras;
    }

    public static NativeAdImageInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface finds an object only when the binder lives in this process, so such
        // calls skip parceling. A remote binder, or a local one of another type, gets wrapped in a
        // proxy.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        if (local instanceof NativeAdImageInterface) {
            return (NativeAdImageInterface) local;
        }
        return new NativeAdImageProxy(binder);
    }

    @Override
    public final Map getExtras() {
        return this.extras;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Each handled code first writes the no-exception header and then one value, which the
        // caller reads in that order. Unknown codes return false and write nothing.
        switch (code) {
            case 1:
                // A new DrawableWrapper2 is created on every call, so repeated code 1 requests
                // send different wrapper objects for the same drawable.
                ObjectWrapper wrapped = getDrawable();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, wrapped);
                return true;
            case 2:
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, uri);
                return true;
            case 3:
                reply.writeNoException();
                reply.writeDouble(scale);
                return true;
            case 4:
                reply.writeNoException();
                reply.writeInt(width);
                return true;
            case 5:
                reply.writeNoException();
                reply.writeInt(height);
                return true;
            case 6:
                reply.writeNoException();
                reply.writeMap(extras);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final ObjectWrapper getDrawable() {
        return new DrawableWrapper2(drawable);
    }

    @Override
    public final Uri getUri() {
        return uri;
    }
}
