// Stand-in for Google's ads consent library (not served here): the consent status; none is gathered, so it stays UNKNOWN.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN
}
