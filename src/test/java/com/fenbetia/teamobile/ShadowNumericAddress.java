/*
 * Robolectric calls this in place of libcore's InetAddressUtils, so an address string is resolved
 * only when it is written like an IPv4 or IPv6 literal; any other string gives null.
 */
package com.fenbetia.teamobile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Listed in robolectric.properties: libcore's InetAddressUtils parses an address literal only, as
 * on Android. Robolectric's own shadow looks names up, so that the OSS SDK took the endpoint's
 * host name (localhost) for an IP address.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("[0-9.]+|\\[?[0-9a-fA-F.]*:[0-9a-fA-F:.]*]?")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            // Callers get null instead of an UnknownHostException.
            return null;
        }
    }
}
