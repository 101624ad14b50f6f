package device;

/** util.DeviceHelper under the name ReportBuilder uses. */
public class DeviceHelper extends util.DeviceHelper {
}
