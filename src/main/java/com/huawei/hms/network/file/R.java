package com.huawei.hms.network.file;

public final class R {
    private R() {
    }

    public static final class array {
        /**
         * English: network services
         *
         */
        public static final int huawei_module_network_services = 0x7f030000;

        /**
         * English: NetworkKit AnycastIp List
         *
         */
        public static final int networkkit_httpdns_anycastip_array = 0x7f030001;

        private array() {
        }
    }

    public static final class string {
        /**
         * English: HttpDns query domain
         *
         */
        public static final int networkkit_httpdns_domain = 0x7f130313;

        public static final int spec_ip_0 = 0x7f130459;

        public static final int spec_ip_1 = 0x7f13045a;

        public static final int spec_ip_2 = 0x7f13045b;

        private string() {
        }
    }
}
