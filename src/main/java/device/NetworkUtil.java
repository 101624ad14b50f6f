/*
 * Looks up network interfaces by fixed names and formats their addresses as text. The public
 * methods choose an interface name and pass it to the two package-level helpers, which do the
 * lookup. Each helper returns null when the interface or address is missing or when any exception
 * is thrown.
 */
package device;

import android.content.Context;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Addresses of the device's network interfaces, or null where there is none. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** The Wi-Fi interface's hardware address, "aa:bb:..". */
    public static String getWifiAddress(Context context) {
        return hardwareAddress("wlan0");
    }

    /** The Wi-Fi interface's IPv6 address. */
    public static String getLocalAddress(Context context) {
        return ipv6Address("wlan0");
    }

    /** The mobile data interface's IPv6 address. */
    public static String getMobileAddress(Context context) {
        String address = ipv6Address("rmnet0");
        // Falls back to the second interface name only when the first yields no IPv6 address.
        return address != null ? address : ipv6Address("ccmni0");
    }

    static String hardwareAddress(String name) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            byte[] mac = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Each byte becomes two lowercase hex digits, joined by colons; for example, bytes
                // 0x0a and 0xff give "0a:ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    static String ipv6Address(String name) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            if (networkInterface == null) {
                return null;
            }
            // Returns the first non-loopback IPv6 address in enumeration order; IPv4 addresses are
            // skipped.
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (address instanceof Inet6Address && !address.isLoopbackAddress()) {
                    String text = address.getHostAddress();
                    int scope = text.indexOf('%');
                    // Drops the zone suffix, so "fe80::1%wlan0" becomes "fe80::1".
                    return scope < 0 ? text : text.substring(0, scope);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
