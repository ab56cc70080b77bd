package com.quanenix.net.http.tls;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from the RFC 2253 form of a distinguished name.
 */
public final class DistinguishedNameParser {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String dn;
    private final int length;
    private int pos;

    public DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = this.dn.length();
    }

    /**
     * Returns the value of the most specific attribute of the given type (case-insensitive,
     * e.g. "cn"), with its escapes undone, or null when the name has no such attribute. The RFC
     * 2253 form lists the most specific attribute first, so the first match is returned.
     */
    public String find(String attributeType) {
        pos = 0;
        while (pos < length) {
            String type = nextType();
            if (type == null) {
                return null;
            }
            String value = nextValue();
            if (attributeType.equalsIgnoreCase(type)) {
                return value;
            }
            if (pos < length) {
                // ',' or ';' between RDNs, '+' between the attributes of one RDN
                pos++;
            }
        }
        return null;
    }

    /**
     * Reads the attribute type up to '=' and steps past it; null when there is no '='.
     */
    private String nextType() {
        int equals = dn.indexOf('=', pos);
        if (equals < 0) {
            return null;
        }
        String type = dn.substring(pos, equals).trim();
        pos = equals + 1;
        return type;
    }

    /**
     * Reads one attribute value and stops at the separator that ends it (or the end).
     */
    private String nextValue() {
        while (pos < length && dn.charAt(pos) == ' ') {
            pos++;
        }
        if (pos == length) {
            return "";
        }
        char first = dn.charAt(pos);
        if (first == '#') {
            return hexValue();
        }
        if (first == '"') {
            return quotedValue();
        }
        return stringValue();
    }

    /**
     * A '#' value (hex of the BER encoding) is returned as it stands.
     */
    private String hexValue() {
        int start = pos;
        while (pos < length && !isSeparator(dn.charAt(pos))) {
            pos++;
        }
        return dn.substring(start, pos).trim();
    }

    private String quotedValue() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        pos++;
        while (pos < length && dn.charAt(pos) != '"') {
            if (dn.charAt(pos) == '\\') {
                unescape(bytes);
            } else {
                appendCodePoint(bytes);
            }
        }
        // closing quote, then spaces up to the separator
        pos++;
        while (pos < length && !isSeparator(dn.charAt(pos))) {
            pos++;
        }
        return new String(bytes.toByteArray(), UTF_8);
    }

    private String stringValue() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // unescaped trailing spaces are not part of the value
        int significant = 0;
        while (pos < length && !isSeparator(dn.charAt(pos))) {
            char c = dn.charAt(pos);
            if (c == '\\') {
                unescape(bytes);
                significant = bytes.size();
            } else {
                appendCodePoint(bytes);
                if (c != ' ') {
                    significant = bytes.size();
                }
            }
        }
        return new String(bytes.toByteArray(), 0, significant, UTF_8);
    }

    /**
     * Undoes one escape at pos: "\" and a special character, or "\" and two hex digits (one byte
     * of the UTF-8 encoding).
     */
    private void unescape(ByteArrayOutputStream bytes) {
        pos++;
        if (pos >= length) {
            return;
        }
        if (pos + 1 < length && isHex(dn.charAt(pos)) && isHex(dn.charAt(pos + 1))) {
            bytes.write(Integer.parseInt(dn.substring(pos, pos + 2), 16));
            pos += 2;
        } else {
            appendCodePoint(bytes);
        }
    }

    /**
     * Appends the UTF-8 encoding of the character at pos and steps past it.
     */
    private void appendCodePoint(ByteArrayOutputStream bytes) {
        int codePoint = dn.codePointAt(pos);
        byte[] encoded = new String(Character.toChars(codePoint)).getBytes(UTF_8);
        bytes.write(encoded, 0, encoded.length);
        pos += Character.charCount(codePoint);
    }

    private static boolean isSeparator(char c) {
        return c == ',' || c == ';' || c == '+';
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }
}
