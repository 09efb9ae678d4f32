/*
 * Lazily builds one of three objects from two stored untyped arguments, chosen by id. Id 0 asks
 * the host's providers, passing a new initializer. Id 1 builds a context-backed store. Any other
 * id works out whether data collection is on by default. It reads a device-protected preferences
 * file named after the manager's key first, then the app's manifest metadata, and otherwise keeps
 * true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class ProviderFactory implements InstanceProvider {

    public final byte id;
    public final Object first;
    public final Object second;

    public ProviderFactory(Object obj, Object obj2, byte b) {
        this.id = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object get() {
        // The arguments are untyped; each case casts them, so a pair that does not match the id
        // throws ClassCastException.
        byte b = this.id;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (b) {
            case 0:
                ComponentSpec componentSpec = (ComponentSpec) obj;
                ComponentHost componentHost = (ComponentHost) obj2;
                return componentHost.providers.getProviders(new ComponentInitializer(componentHost, componentSpec));
            case 1:
                Context context = (Context) obj;
                String str = (String) obj2;
                return new ContextStore(context, str);
            default:
                AnalyticsManager analyticsManager = (AnalyticsManager) obj;
                Context context2 = (Context) obj2;
                String prefsKey = analyticsManager.getPrefsKey();
                DataCollectionDefaults dataCollectionDefaults = (DataCollectionDefaults) analyticsManager.components.get(DataCollectionDefaults.class);
                DataCollectionState dataCollectionState = new DataCollectionState();
                // Device-protected storage can be read before the user unlocks the device, so the
                // flag is available early.
                Context createDeviceProtectedStorageContext = context2.createDeviceProtectedStorageContext();
                SharedPreferences sharedPreferences = createDeviceProtectedStorageContext.getSharedPreferences("com.google.firebase.common.prefs:".concat(prefsKey), 0);
                // A stored preference takes precedence over manifest metadata.
                boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
                boolean enabled = true;
                if (contains) {
                    enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    // If the package cannot be found, the exception is caught and the default true
                    // is kept.
                    try {
                        PackageManager packageManager = createDeviceProtectedStorageContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, without which metaData is
                            // not filled.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(createDeviceProtectedStorageContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                                    enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                }
                dataCollectionState.enabled = enabled;
                return dataCollectionState;
        }
    }
}
