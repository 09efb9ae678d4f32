/*
 * A RemoteClient whose fetchTheme wraps the key in a KeyFormat action, builds the call and returns
 * the Event from the inherited execute, called with 0.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public final class ThemeRepository extends RemoteClient {

    public ThemeRepository(Context context, IntentPair api, ClientOptions options, ClientSettings settings) {
        super(context, api, options, settings);
    }

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        Pair.create(
                new ClientFactory((byte) 15),
                TaskCombiner.create(null)
        );
    }

    public final Event fetchTheme(String key){
        CallBuilder builder = CallBuilder.create();
        builder.action = new KeyFormat(key, (byte) 5);
        return execute(0, builder.build());
    }

}
