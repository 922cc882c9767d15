// Stand-in for the camera QR code scanner (a device): it hands in the code that a test or the start command gives it.
package device;

/**
 * The open scan screen registers itself with {@link #open}; {@link #scan} then hands it a code,
 * as if the camera had read it. A code scanned while no screen is open waits for the next one.
 */
public final class QrCodeScanner {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    private static Delegate current;
    private static String pending;

    private QrCodeScanner() {
    }

    public static synchronized void open(Delegate delegate) {
        current = delegate;
        if (pending != null) {
            String code = pending;
            pending = null;
            delegate.onScanQRCodeSuccess(code);
        }
    }

    public static synchronized void close(Delegate delegate) {
        if (current == delegate) current = null;
    }

    public static synchronized void scan(String code) {
        if (current != null) current.onScanQRCodeSuccess(code);
        else pending = code;
    }
}
