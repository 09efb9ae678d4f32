// Stand-in for the Google Analytics for Firebase measurement service (not in the served play-services-measurement jars):
// only the type that the measurement code merged into the app's dispatch classes names; nothing starts it here.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
