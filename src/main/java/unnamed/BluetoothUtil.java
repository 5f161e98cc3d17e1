package unnamed;

import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.LocalDevice;

/**
 * Bluetooth device address for the usage reports. Kept in its own class so that it is loaded only
 * after the caller has found javax.bluetooth.LocalDevice.
 */
final class BluetoothUtil {

    private BluetoothUtil() {
    }

    /**
     * The local Bluetooth address; throws where the platform's Bluetooth is off or missing, and the
     * caller then falls back to its next id source.
     */
    static String getDeviceAddress() throws BluetoothStateException {
        // getLocalDevice throws BluetoothStateException when the stack cannot start, and the
        // exception goes to the caller unhandled.
        return LocalDevice.getLocalDevice().getBluetoothAddress();
    }
}
