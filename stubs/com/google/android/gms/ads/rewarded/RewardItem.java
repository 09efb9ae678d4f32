// Stand-in for the Google Mobile Ads SDK (not served here): the reward of a rewarded ad; none is ever granted, as no ad loads.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
