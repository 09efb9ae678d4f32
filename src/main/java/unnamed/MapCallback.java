/*
 * Copies values from a parameter map into a shared CacheStore, choosing by mode. Mode 0 stores
 * persistentData and pushes it to the settings service, while any other mode stores extras with an
 * expiry and notifies the store. Each write holds the store's monitor so the related fields change
 * together.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class MapCallback implements MapListener {
   public final byte mode;
   public final CacheStore target;

   public MapCallback(CacheStore target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void handle(Object source, Map params) {
      switch(this.mode) {
      case 0:
         // Acts only when the key is present with non-empty text; a null map, a missing key or an
         // empty string leaves the store unchanged.
         if (params != null && params.containsKey("persistentData") && !TextUtils.isEmpty((CharSequence)params.get("persistentData"))) {
            CacheStore store = this.target;
            String data = (String)params.get("persistentData");
            synchronized (store) {
               store.persistentData = data;
               ServiceRegistry.instance.settings.get().setPersistentData(store.persistentData);
            }
         }
         break;
      default:
         if (params != null && params.containsKey("extras")) {
            // Without a parsable expires value the extras never expire: "abc" and a missing key
            // both leave Long.MAX_VALUE.
            long expires = Long.MAX_VALUE;
            if (params.containsKey("expires")) {
               try {
                  expires = Long.parseLong((String)params.get("expires"));
               } catch (NumberFormatException e) {
               }
            }

            CacheStore store = this.target;
            String extras = (String)params.get("extras");
            synchronized (store) {
               store.extras = extras;
               store.extrasExpiry = expires;
               store.onExtrasUpdated();
            }
         }
      }

   }
}
