package unnamed;

/**
 * Bluetooth device address for the usage reports. Kept in its own class so that it is loaded only
 * after the caller has found javax.bluetooth.LocalDevice.
 */
final class BluetoothUtil {

    private BluetoothUtil() {
    }

    /**
     * The local Bluetooth address, or null where the platform offers none. The build has no
     * JSR-82 API (javax.bluetooth) to read it through, so it is always null here and the caller
     * falls back to its next id source.
     */
    static String getDeviceAddress() {
        return null;
    }
}
