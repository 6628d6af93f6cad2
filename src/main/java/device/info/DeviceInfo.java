/*
 * Contract for reading device identity and build details, each returned as a String.
 */
package device.info;

public interface DeviceInfo {
    String getDeviceId();

    String getDeviceType();

    String getChipManufacture();

    String getChipModel();

    String getDeviceModel();

    String getDeviceUTC();

    String getDeviceVersion();

    String getOSROMVersionLine();
}
