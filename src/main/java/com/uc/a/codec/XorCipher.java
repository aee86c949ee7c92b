/*
 * Encodes bodies by XOR-ing each byte with an 8-entry key table, cycling by index, and appends two
 * check bytes derived from the XOR of all plaintext bytes. Encoding always uses type M8 with the
 * LOCAL table. Decoding is static, so Codec.decode can pass whichever table the header names.
 */
package com.uc.a.codec;

public final class XorCipher extends Codec {

    private KeyVersion type = KeyVersion.M8;

    private KeySet keySet = KeySet.LOCAL;

    public static final int[] localKey =  // LKEY
            new int[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    public static final int[] interKey = // IKEY
            new int[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    public static final int[] commonKey = // CKEY
            new int[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };



    /**
     * The constructor is package-private, so only code in this package, such as CodecFactory, can
     * create one.
     */
    XorCipher() {
    }

    @Override
    public final Header encodeBody(byte[] payload) {
        final byte[] body = encrypt(payload, keySet.getKeys());
        final Header h = new Header();
        h.setTypeAndKeySet(type, keySet);
        h.setBody(body);
        return h;
    }

    public static byte[] decrypt(final byte[] src, final int headerLen,
                                 final int[] keys) {

        // The input needs two check bytes after the header and exactly 8 keys; otherwise this
        // returns null. Example: 21 bytes with a 16-byte header give 3 data bytes at 16-18 and
        // check bytes at 19-20.
        if(src != null && src.length -headerLen >= 2 && keys != null && keys.length == 8){

            try {
                int cs = 0;
                int len = src.length - 2 - headerLen;
                final byte[] target = new byte[len];

                for (int i = 0; i < len; ++i) {
                    target[i] = (byte) (src[i + headerLen] ^ keys[i % 8]);
                    cs ^= target[i];
                }

                // cs is rebuilt from the recovered bytes, so a wrong key table or altered data
                // normally fails this comparison and yields null.
                if (src[len  + headerLen] != (byte) ((cs ^ keys[0]) & 0xFF)
                        || src[len + 1 + headerLen] != (byte) ((cs ^ keys[1]) & 0xFF)) {
                    return null;
                }

                return target;
            } catch (Exception e) {
                // allocation failed
            }
        }

        return null;
    }

    private static byte[] encrypt(final byte[] src, final int[] keys) {

        // The output is two bytes longer than the input; a null payload or key table gives null.
        if(src != null && keys != null && keys.length == 8){
            try {
                int cs = 0;
                int len = src.length;
                final byte[] target = new byte[len + 2];

                for (int i = 0; i < len; ++i) {
                    target[i] = (byte) (src[i] ^ keys[i % 8]);
                    cs ^= src[i];
                }

                target[len] = (byte) (cs ^ keys[0]);
                target[len + 1] = (byte) (cs ^ keys[1]);

                return target;
            } catch (Exception e) {
                // allocation failed
            }
        }

        return null;
    }

}
