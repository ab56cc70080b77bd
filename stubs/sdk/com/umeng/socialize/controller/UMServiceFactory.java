// Stand-in for the Umeng social SDK's com.umeng.socialize.controller.UMServiceFactory (SDK not served).
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives one social service per descriptor.
 */
public class UMServiceFactory {
    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    public static UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            services.put(descriptor, service);
        }
        return service;
    }
}
