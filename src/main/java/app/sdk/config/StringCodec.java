/*
 * Encodes and decodes strings as single-line Base64 of their UTF-8 bytes. For example, "abc"
 * becomes "YWJj".
 */
package app.sdk.config;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

/**
 * The stored form of the encoded SdkInfo fields: Base64 of the UTF-8 bytes. Null stays null.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        // NO_WRAP keeps the output free of line breaks, so it stores as one token.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        // Input that is not valid Base64 makes decode throw IllegalArgumentException.
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
