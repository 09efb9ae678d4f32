/*
 * Lists three job conditions: unmetered network, idle device and charging device.
 */
package unnamed;

public enum JobConstraint {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
