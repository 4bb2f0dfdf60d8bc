// Stand-in for a shrunk interface of Huawei's HMS Network Kit (not served): the DNS resolver that the kit asks
// for a host's addresses (app.dns.DnsLookup implements it).
package com.huawei.hms.network.embedded;

import java.net.UnknownHostException;
import java.util.List;

public interface c7_2 {
    List lookup(String hostname) throws UnknownHostException;
}
