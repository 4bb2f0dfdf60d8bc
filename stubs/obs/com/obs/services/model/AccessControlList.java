// Stand-in for the Huawei Cloud OBS client (its server can't be had).
package com.obs.services.model;

public class AccessControlList {
    public static final AccessControlList REST_CANNED_PUBLIC_READ = new AccessControlList();
}
