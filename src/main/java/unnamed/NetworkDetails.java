package unnamed;

/**
 * The device's address on the current network and its prefix length (MainActivity.subnetInfo),
 * with the conversions between dotted IPv4 text and a number.
 */
public final class NetworkDetails {
    public String ipAddress = "0.0.0.0";
    public int cidr = 24;

    /** The address as its 32 bits (an int, as MainActivity keeps it). */
    public static int ipToLong(String ip) {
        int value = 0;
        for (String part : ip.trim().split("\\.")) {
            value = (value << 8) | (Integer.parseInt(part) & 0xff);
        }
        return value;
    }

    public static String longToIp(long value) {
        return ((value >> 24) & 0xff) + "." + ((value >> 16) & 0xff) + "." + ((value >> 8) & 0xff) + "." + (value & 0xff);
    }

    @Override
    public int hashCode() {
        return ipAddress.hashCode() * 31 + cidr;
    }
}
