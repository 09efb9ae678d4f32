/*
 * Builds one Firebase component from a ComponentContainer, choosing a registrar's static factory
 * method by the id stored at construction, so each instance always builds the same kind of
 * component.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {
    /**
     * Ids 0 through 10 each map to one factory method; any other value, including negatives or 11
     * and above, falls to TransportRegistrar.a.
     */
    public final int factoryId;

    public ComponentRegistrarFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Example: id 4 calls ExecutorsRegistrar.a, while id 42 lands on the default branch.
        return switch (this.factoryId) {
            case 0 -> AbtRegistrar.a(componentContainer);
            case 1 -> DefaultUserAgentPublisher.a(componentContainer);
            case 2 -> ExecutorsRegistrar.g(componentContainer);
            case 3 -> ExecutorsRegistrar.e(componentContainer);
            case 4 -> ExecutorsRegistrar.a(componentContainer);
            case 5 -> ExecutorsRegistrar.d(componentContainer);
            case 6 -> FirebaseInstallationsRegistrar.a(componentContainer);
            case 7 -> FirebaseSessionsRegistrar.b(componentContainer);
            case 8 -> FirebaseSessionsRegistrar.a(componentContainer);
            case 9 -> TransportRegistrar.c(componentContainer);
            case 10 -> TransportRegistrar.b(componentContainer);
            default -> TransportRegistrar.a(componentContainer);
        };
    }
}
