/*
 * Static geometry and font helpers plus an abstract spec factory for subclasses. angleOf and the
 * two distance helpers work on offsets packed into longs; averageDistance builds on
 * sumOfDistances, measuring each qualifying point against the offset that method returns.
 * findEmojiFontProvider searches installed content providers for a system emoji font source and
 * wraps it in an emoji config, or returns null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class UtilsBase {
    public static final ValueFactory fallbackFactory = new ValueFactory((byte) 10);

    public abstract Spec createSpec();

    public Integer getSortKey() {
        return null;
    }

    public static final float angleOf(long j) {
        float degrees;
        // The high 32 bits hold the float used as atan2's y and the low 32 bits the one used as x;
        // a zero vector returns 0 directly.
        if (Float.intBitsToFloat((int) (j >> 32)) == 0.0f && Float.intBitsToFloat((int) (j & 4294967295L)) == 0.0f) {
            degrees = 0.0f;
        } else {
            // Radians become degrees and are negated: y 1.0 and x 0.0 give atan2 = pi/2, so -90
            // degrees.
            degrees = (-(((float) Math.atan2((double) Float.intBitsToFloat((int) (j >> 32)), (double) Float.intBitsToFloat((int) (j & 4294967295L)))) * 180.0f)) / 3.1415927f;
        }
        return degrees;
    }

    public static final long sumOfDistances(PathData data, boolean usePrevious) {
        int count = 0;
        long j = 0;
        List<PathPoint> list = data.points;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PathPoint DDPointerIcon = (PathPoint) list.get(i);
            // Only points flagged both done and observed contribute, taking prev when usePrevious
            // is true and next otherwise.
            if (DDPointerIcon.done && DDPointerIcon.observed) {
                long j2 = DDPointerIcon.prev;
                if (!usePrevious) {
                    j2 = DDPointerIcon.next;
                }
                j = OffsetMath.add(j, j2);
                count++;
            }
        }
        if (count == 0) {
            // Packed "unspecified" offset
            return 9205357640488583168L;
        }
        return OffsetMath.divide(count, j);
    }

    public static final float averageDistance(PathData data, boolean usePrevious) {
        int count = 0;
        long d = sumOfDistances(data, usePrevious);
        float f = 0.0f;
        // No qualifying point means no centre to measure from, so 0 is returned before any
        // division by a zero count.
        if (OffsetMath.isUnspecified(d, 9205357640488583168L)) {
            return 0.0f;
        }
        List<PathPoint> list = data.points;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PathPoint DDPointerIcon = (PathPoint) list.get(i);
            if (DDPointerIcon.done && DDPointerIcon.observed) {
                long j = DDPointerIcon.prev;
                if (!usePrevious) {
                    j = DDPointerIcon.next;
                }
                // Each qualifying point adds its distance from the centre d, and the total is
                // divided by the same count of points.
                f += OffsetMath.getDistance(OffsetMath.minus(j, d));
                count++;
            }
        }
        return f / ((float) count);
    }

    public static DefaultEmojiConfig findEmojiFontProvider(Context context) {
        // From API 28 a separate reader fetches the provider package's signatures.
        SignatureReader signatureReader = Build.VERSION.SDK_INT >= 28 ? new Api28SignatureReader((byte) 21) : new SignatureReader((byte) 21);
        PackageManager packageManager = context.getPackageManager();
        Checks.requireNonNull(packageManager, "Package manager required to locate emoji font provider");
        List queryIntentContentProviders = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        ProviderInfo providerInfo = null;
        Iterator it = queryIntentContentProviders.iterator();
        while (it.hasNext()) {
            ProviderInfo providerInfo2 = ((ResolveInfo) it.next()).providerInfo;
            if (providerInfo2 != null) {
                ApplicationInfo applicationInfo = providerInfo2.applicationInfo;
                // only system-installed providers
                if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                    providerInfo = providerInfo2;
                    break;
                }
            }
        }
        EmojiFontRequest emojiFontRequest = null;
        if (providerInfo != null) {
            try {
                String str = providerInfo.authority;
                String str2 = providerInfo.packageName;
                Signature[] signatures = signatureReader.getSignatures(packageManager, str2);
                List arrayList = new ArrayList();
                // Every signing certificate's bytes go into one list, passed in a one-element list
                // as the request's certificate sets.
                for (Signature signature : signatures) {
                    arrayList.add(signature.toByteArray());
                }
                emojiFontRequest = new EmojiFontRequest(str, str2, "emojicompat-emoji-font", Collections.singletonList(arrayList), null, null);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (emojiFontRequest != null) {
            return new DefaultEmojiConfig(new FontRequest(context, emojiFontRequest));
        }
        return null;
    }

    /**
     * NaN counts as near zero, as do magnitudes below 0.5, so 0.49 passes and 0.5 does not.
     */
    public static final boolean isNearZero(float f) {
        return Float.isNaN(f) || Math.abs(f) < 0.5f;
    }
}
