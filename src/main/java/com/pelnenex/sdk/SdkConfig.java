/*
 * Holds the settings the sign-up flow reads: the identifiers and credentials sent as request
 * headers, the starting country and the host's callback. The nested builder fills one instance
 * through chained setters.
 */
package com.pelnenex.sdk;

public class SdkConfig {
    public String appId, userId, orgId, username, password, serviceId, countryCode, flowName;
    public SdkCallback callback;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setUserId(String userId) { config.userId = userId; return this; }
        public Builder setOrgId(String orgId) { config.orgId = orgId; return this; }
        public Builder setUsername(String username) { config.username = username; return this; }
        public Builder setPassword(String password) { config.password = password; return this; }
        public Builder setServiceId(String serviceId) { config.serviceId = serviceId; return this; }
        public Builder setCountryCode(String countryCode) { config.countryCode = countryCode; return this; }
        public Builder setFlowName(String flowName) { config.flowName = flowName; return this; }
        public Builder setCallback(SdkCallback callback) { config.callback = callback; return this; }
        /**
         * Returns the same instance on every call, so setters used after build() still change a
         * config already handed out.
         */
        public SdkConfig build() { return config; }
    }
}
