/*
 * Resolves host names for OkHttp through the system resolver, then reorders the result so that
 * every IPv4 address comes before every IPv6 address. Within each group, the resolver's own order
 * is kept.
 */
package com.sollevel.common.dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * System DNS with IPv4 addresses tried first (some networks announce IPv6 they cannot reach).
 */
public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // An UnknownHostException from the system lookup propagates unchanged.
        List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
        List<InetAddress> sorted = new ArrayList<>(addresses.size());
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                sorted.add(address);
            }
        }
        for (InetAddress address : addresses) {
            if (!(address instanceof Inet4Address)) {
                sorted.add(address);
            }
        }
        // Two passes over the same list make the sort stable: [v6a, v4a, v6b, v4b] becomes [v4a,
        // v4b, v6a, v6b].
        return sorted;
    }
}
