package com.rallerel.media.player.net;

import java.util.regex.Pattern;

/**
 * Tells IPv4 and IPv6 literals from host names.
 */
public class IpCheck {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static boolean isIpv4(String text) {
        return text != null && IPV4.matcher(text).matches();
    }

    /** A literal with at least two ':' made of hex digits, dots (an embedded IPv4 tail) and ':'. */
    public static boolean isIpv6(String text) {
        if (text == null) {
            return false;
        }
        String host = text.startsWith("[") && text.endsWith("]") ? text.substring(1, text.length() - 1) : text;
        int colons = 0;
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            if (c == ':') {
                colons++;
            } else if (Character.digit(c, 16) < 0 && c != '.') {
                return false;
            }
        }
        return colons >= 2;
    }

    /** A host name, that is neither an IPv4 nor an IPv6 literal. */
    public static boolean isDomain(String text) {
        return text != null && text.length() > 0 && !isIpv4(text) && !isIpv6(text);
    }
}
