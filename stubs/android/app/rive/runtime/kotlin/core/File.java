/*
 * Stand-in for the Rive runtime's File (see Rive): holds the bytes of a .riv file. Like the real
 * runtime it refuses bytes that do not start with the "RIVE" fingerprint.
 */
package app.rive.runtime.kotlin.core;

import java.nio.charset.StandardCharsets;

public class File {
    private static final byte[] FINGERPRINT = "RIVE".getBytes(StandardCharsets.US_ASCII);

    private final byte[] bytes;

    public File(byte[] bytes) {
        for (int i = 0; i < FINGERPRINT.length; i++) {
            if (bytes.length <= i || bytes[i] != FINGERPRINT[i]) {
                throw new IllegalArgumentException("Not a Rive file");
            }
        }
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
