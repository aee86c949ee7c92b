/*
 * Turns a payload into a Header with an encoded body, and turns stored bytes back into a Payload.
 * Subclasses supply encodeBody. Decoding is static and picks the unwrapping from the header's type
 * byte, so an entry can be read without knowing which subclass wrote it.
 */
package com.uc.a.codec;

import java.util.Arrays;

import com.uc.a.payload.Payload;

/**
 * sec Codec.
 */
public abstract class Codec {

    // 写模式
    public final Header encode(final byte version, final byte[] payload) {
        final Header header = this.encodeBody(payload);
        // The version is a static field shared by every Header, so it is set after encodeBody and
        // read later by toBytes and Header.getVersion.
        Header.version = version;
        return header;
    }

    protected abstract Header encodeBody(byte[] payload);

    // 读模式
    public static Payload decode(final byte[] src) {
        if (src == null)
            return null;

        byte[] payload = src; // default not changed

        // Without the magic prefix the bytes are returned whole. Example: a 20-byte array lacking
        // it yields version src[4] and all 20 bytes as data.
        if (Header.hasMagic(src)) {
            final KeyVersion type = Header.readType(src);
            switch (type) {
                case M8:
                    // If decrypt fails its length, key or checksum check, payload becomes null and
                    // the Payload carries null data.
                    payload = XorCipher.decrypt(src, Header.HEADER_SIZE, Header.readKeySet(src).getKeys());
                    break;
                case NONE:
                    payload = Arrays.copyOfRange(src, Header.HEADER_SIZE, src.length);
                    break;
                default:
                    // M9 and M10 land here, so their data keeps the header bytes.
                    payload = src; // default
            }
        }

        return new Payload(Header.readVersion(src), payload);
    }

}
