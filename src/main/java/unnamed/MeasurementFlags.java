/*
 * Declares two boolean configuration flags, created once in the static initializer from
 * MeasurementConfig.flags with defaults true and false.
 */
package unnamed;

public final class MeasurementFlags {
    public static final ConfigFlag appUpdateLoggingFlag;
    public static final ConfigFlag serviceRequestOrderingFlag;

    static {
        NetworkConfig networkConfig = MeasurementConfig.flags;
        appUpdateLoggingFlag = networkConfig.createFlag("measurement.set_default_event_parameters.fix_app_update_logging", true);
        serviceRequestOrderingFlag = networkConfig.createFlag("measurement.set_default_event_parameters.fix_service_request_ordering", false);
    }
}
