// Stand-in for the Google Analytics for Firebase measurement service (not in the served play-services-measurement jars):
// only the type and the engine field that the measurement code merged into the app's dispatch classes reads; nothing starts it here.
package com.google.android.gms.measurement.internal;

import unnamed.AppComponents;

public class AppMeasurementDynamiteService {
    public AppComponents z;
}
