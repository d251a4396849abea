/*
 * Static request settings: the rtype sent with feedback and the base URLs. Device calls use
 * baseUrl, while feedback calls use getBaseUrl.
 */
package com.calvemex.weathers.ir;

import com.zx.taokesdk.core.util.Util;

public class ServerConfig {

    public static int rtype = 1;
    public static String baseUrl = "https://api1.server.demo.example/";

    /**
     * Chooses between two hosts based on Util.isEmpty, building one of them by filling a subdomain
     * into a URL template.
     */
    public static String getBaseUrl() {

        if (Util.isEmpty("")) {
            return String.format("https://%s.server.demo.example/", "remote3");
        } else {
            return "https://api2.server.demo.example/";
        }

    }
}
