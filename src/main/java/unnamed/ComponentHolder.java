/*
 * Bundles the settings, network client, context and scheduler given at construction. The two
 * tooltip controller fields stay null until a caller assigns them.
 */
package unnamed;

import android.content.Context;

public final class ComponentHolder {

    public final SettingsStore settings;
    public final NetworkClient repository;
    public final Context appContext;
    public final Scheduler config;

    public TooltipController primaryPopup;
    public TooltipController secondaryPopup;

    public ComponentHolder(
            SettingsStore settings,
            NetworkClient repository,
            Context context,
            Scheduler policy
    ) {
        this.settings = settings;
        this.repository = repository;
        this.appContext = context;
        this.config = policy;
    }
}
