/*
 * Chooses a flash mode on legacy camera parameters: applyTorchMode asks findFirstSupported for the
 * first wanted mode the device lists, and writes it only if it differs from the current mode. A
 * device that lists none of the wanted modes is left untouched.
 */
package app.camera2;

import android.hardware.Camera;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

abstract public class CameraFlash {

    static {
        Pattern.compile(";");
    }

    /**
     * Returns the first possibility, in argument order, that the supported list contains; returns
     * null for a null list or when nothing matches.
     */
    public static String findFirstSupported(List<String> supported, String... possibilities) {
        Arrays.toString(possibilities);
        Objects.toString(supported);
        if (supported == null) {
            return null;
        }
        for (String p : possibilities) {
            if (supported.contains(p)) {
                return p;
            }
        }
        return null;
    }

    public static void applyTorchMode(Camera.Parameters params, boolean enabled) {
        String actual = null;
        List<String> modes = params.getSupportedFlashModes();
        if (enabled) {
            // Torch is preferred and on is the fallback; for example, a device listing off and on
            // but not torch gets on.
            actual = findFirstSupported(modes, "torch", "on");
        } else {
            actual = findFirstSupported(modes, "off");
        }

        if (actual != null) {
            if (!actual.equals(params.getFlashMode())) {
                params.setFlashMode(actual);
            }
        }
    }

    public static final int NONE = 0;
}
