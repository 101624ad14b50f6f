// Stand-in for the native telemetry library's enum aai.telemetry.enums.PluginPlatform: the
// platform that embeds the SDK.
package aai.telemetry.enums;

public enum PluginPlatform {
    Standard
}
