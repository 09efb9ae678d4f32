/*
 * Receives banner-ad callbacks over Binder and forwards them to a banner listener. Incoming
 * transactions reach dispatchTransaction, which reads each code's arguments from the parcel and
 * calls enforceNoDataAvail before acting. It then does one of three things: stores the delivered
 * view or interscroller ad in the shared holder and reports the ad as loaded, reports an error, or
 * passes on a size change. Handled codes get an empty no-exception reply; unknown codes are
 * declined.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public final class BannerCallbackStub extends BinderStub implements BannerCallbackInterface {
    /**
     * Shared with the caller, which can read the loaded view or interscroller ad from it after
     * onAdLoaded.
     */
    public final BannerHolder bannerHolder;

    public final RtbCallbackListener listener;

    public BannerCallbackStub(BannerHolder bannerHolder2, RtbCallbackListener listener2) {
        // The interface descriptor this stub is registered under with its Binder base.
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.bannerHolder = bannerHolder2;
        this.listener = listener2;
    }

    @Override
    public final void onViewReady(wx2 objectWrapper) {
        // The cast to View fails with ClassCastException if the wrapper holds another type; the
        // view is stored before onAdLoaded so the holder is filled when the load is reported.
        View view = (View) ObjectWrapperUtil.unwrap(objectWrapper);
        this.bannerHolder.bannerView = view;
        ((BannerListener) this.listener.bannerListener).onAdLoaded();
    }

    @Override
    public final void onAdSizeChanged(AdSizeParcel adSizeParcel) {
        ((BannerListener) this.listener.bannerListener).onAdSizeChanged(adSizeParcel);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Codes 1 and 4 both end in onAdLoaded, after filling a different slot of the holder.
        switch (i) {
            case 1:
                IBinder strongBinder = parcel.readStrongBinder();
                wx2 objectWrapper = ObjectWrapperUtil.fromBinder(strongBinder);
                // Each case calls this only after reading all its arguments, and before acting on
                // them.
                ParcelHelper.enforceNoDataAvail(parcel);
                onViewReady(objectWrapper);
                break;
            case 2:
                String readString = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                ((BannerListener) this.listener.bannerListener).onError(0, readString);
                break;
            case 3:
                AdSizeParcel adSizeParcel = (AdSizeParcel) ParcelHelper.readTypedObject(parcel, AdSizeParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onAdSizeChanged(adSizeParcel);
                break;
            case 4:
                IBinder strongBinder2 = parcel.readStrongBinder();
                InterscrollerAdProxy interscrollerAd;
                // A null binder stores null, clearing any interscroller ad held before, and still
                // reports a load.
                if (strongBinder2 == null) {
                    interscrollerAd = null;
                } else {
                    IInterface localInterface = strongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                    // A proxy already local to this process is reused; otherwise the remote binder
                    // is wrapped in a new proxy.
                    interscrollerAd = localInterface instanceof InterscrollerAdProxy
                            ? (InterscrollerAdProxy) localInterface
                            : new InterscrollerAdProxy(strongBinder2);
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                this.bannerHolder.interscrollerAd = interscrollerAd;
                ((BannerListener) this.listener.bannerListener).onAdLoaded();
                break;
            default:
                // Unknown codes return false without writing any reply.
                return false;
        }
        // Reached only by the four handled codes.
        parcel2.writeNoException();
        return true;
    }
}
