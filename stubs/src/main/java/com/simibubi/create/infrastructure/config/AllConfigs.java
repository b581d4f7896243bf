// Stand-in for Create's AllConfigs (6.0): the server config values that callers read, at their defaults.
package com.simibubi.create.infrastructure.config;

public class AllConfigs {
    private static final CServer SERVER = new CServer();

    public static CServer server() {
        return SERVER;
    }

    public static class CServer {
        public final CKinetics kinetics = new CKinetics();
    }

    public static class CKinetics {
        public final ConfigBool harvesterReplants = new ConfigBool(true);
    }

    public static class ConfigBool {
        private final boolean value;

        public ConfigBool(boolean defaultValue) {
            this.value = defaultValue;
        }

        public boolean get() {
            return value;
        }
    }
}
