/*
 * Lays out and parses the 16-byte prefix stored before each encoded body. Bytes 0-3 hold the
 * magic, byte 4 the version, byte 6 the cipher type code and byte 7 the key-set code, and the rest
 * are zero. Instances carry the type, key set and body for one write, while the version is static.
 * The static readers treat any array of 16 bytes or fewer as having no header.
 */
package com.uc.a.codec;

public final class Header {

    public static final int HEADER_SIZE = 16;

    private static final byte[] MAGIC = { 0x75, 0x63, 0x6D, 0x64 }; // ucmd

    /**
     * This field is shared by all instances; toBytes writes whatever value the most recent
     * Codec.encode stored.
     */
    static byte version = 1;

    private byte flags = 0;

    private byte type = 0;

    private byte keySet = 0;

    private byte[] body = null;

    /**
     * Only the prefix is built here; the body is kept separate and fetched with getBody.
     */
    public final byte[] toBytes() {
        final byte[] h = new byte[HEADER_SIZE];
        h[0] = Header.MAGIC[0];
        h[1] = Header.MAGIC[1];
        h[2] = Header.MAGIC[2];
        h[3] = Header.MAGIC[3];
        h[4] = Header.version;
        h[5] = 0;
        h[6] = this.type;
        h[7] = this.keySet;
        return h;
    }

    public static byte getVersion(){
        return Header.version;
    }

    public final byte[] getBody() {
        return body;
    }

    /**
     * Codes 1-3 are the ones readType and readKeySet map back; NONE and any other value become 0.
     */
    final void setTypeAndKeySet(final KeyVersion type, final KeySet set) {
        switch (type) {
            case M8:
                this.type = 0x01;
                break;
            case M9:
                this.type = 0x02;
                break;
            case M10:
                this.type = 0x03;
                break;
            default:
                this.type = 0;
        }

        switch (set) {
            case COMMON:
                this.keySet = 0x01;
                break;
            case INTER:
                this.keySet = 0x02;
                break;
            case LOCAL:
                this.keySet = 0x03;
                break;
            default:
                this.keySet = 0;
        }
    }

    final void setBody(final byte[] body) {
        this.body = body;
    }

    /**
     * At least one byte must follow the header, so an entry that is only a header is read as raw
     * data.
     */
    static boolean hasMagic(final byte[] src) {
        if (src.length <= HEADER_SIZE)
            return false;

        if (src[0] == MAGIC[0] && src[1] == MAGIC[1] && src[2] == MAGIC[2]
                && src[3] == MAGIC[3]) {
            return true;
        }

        return false;
    }

    /**
     * Short arrays fall back to version 1; for longer ones byte 4 is read even when the magic is
     * absent.
     */
    static byte readVersion(final byte[] src) {
        if (src.length <= HEADER_SIZE)
            return 1;
        return src[4];
    }

    static KeyVersion readType(final byte[] src) {
        if (src.length <= HEADER_SIZE)
            return KeyVersion.NONE;

        // Unknown codes, 0 included, map to NONE.
        switch (src[6]) {
            case 0x01:
                return KeyVersion.M8;
            case 0x02:
                return KeyVersion.M9;
            case 0x03:
                return KeyVersion.M10;
        }

        return KeyVersion.NONE;
    }

    static KeySet readKeySet(final byte[] src) {
        if (src.length <= HEADER_SIZE)
            return KeySet.NONE;

        switch (src[7]) {
            case 0x01:
                return KeySet.COMMON;
            case 0x02:
                return KeySet.INTER;
            case 0x03:
                return KeySet.LOCAL;
        }

        return KeySet.NONE;
    }

}
