package unnamed;

/**
 * Form encoding of query values (application/x-www-form-urlencoded).
 */
public final class UrlEncoder {

    private static final String HEX = "0123456789ABCDEF";

    private UrlEncoder() {
    }

    /**
     * Keeps A-Z, a-z, 0-9 and "-_.*", turns a space into '+' and every other char into %XX of its
     * UTF-8 bytes.
     */
    public static String encode(String s) {
        if (s == null) {
            // null encodes to "", the same as empty input.
            return "";
        }
        byte[] bytes;
        try {
            // UTF-8 turns a non-ASCII char into several escapes: "é" gives "%C3%A9". The fallback
            // uses the platform default charset.
            bytes = s.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            bytes = s.getBytes();
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // & 0xff maps signed bytes to 0-255, so b >> 4 and b & 0xf both index HEX within 0-15.
            int b = bytes[i] & 0xff;
            if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '*') {
                buf.append((char) b);
            } else if (b == ' ') {
                buf.append('+');
            } else {
                buf.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0xf));
            }
        }
        return buf.toString();
    }
}
