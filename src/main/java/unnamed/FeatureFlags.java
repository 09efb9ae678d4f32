/*
 * Holds one boolean flag, measurement.edpb.service, created through the flag provider with a
 * default of false.
 */
package unnamed;

public final class FeatureFlags {
    public static final BooleanFlag edpbServiceFlag = FlagProviders.provider.booleanFlag("measurement.edpb.service", false);
}
