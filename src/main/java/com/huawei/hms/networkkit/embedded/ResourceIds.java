/*
 * Holds integer resource IDs for one array group and one string group, as constants in nested
 * classes that cannot be instantiated.
 */
package com.huawei.hms.networkkit.embedded;

public final class ResourceIds {
    public static final class array {
        public static final int huawei_module_network_services = 2130903040;
        public static final int networkkit_httpdns_anycastip_array;

        static {
            // Assigned in a static initializer rather than inline, so this is not a compile-time
            // constant and callers read it at runtime instead of inlining it.
            networkkit_httpdns_anycastip_array = 2130903041;
        }

        private array() {
        }
    }

    public static final class string {
        public static final int networkkit_httpdns_domain;
        public static final int spec_ip_0;
        public static final int spec_ip_1;
        public static final int spec_ip_2;

        static {
            networkkit_httpdns_domain = 2131952403;
            spec_ip_0 = 2131952729;
            spec_ip_1 = 2131952730;
            spec_ip_2 = 2131952731;
        }

        private string() {
        }
    }

    /**
     * Private constructors here and in both nested classes prevent instances.
     */
    private ResourceIds() {
    }
}
