package config;

import aai.telemetry.enums.PluginPlatform;

/**
 * What TelemetryManager.initialize needs: the upload endpoint and who uploads. Every string must
 * be non-empty or telemetry stays off; a null platform means PluginPlatform.Standard.
 */
public final class TelemetryConfig {
    public String endpoint;
    public String appId;
    public String deviceId;
    public String userId;
    public String appVersion;
    public String osVersion;
    public String manufacturer;
    public String model;
    public PluginPlatform platform;
}
