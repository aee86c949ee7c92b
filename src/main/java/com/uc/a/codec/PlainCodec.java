/*
 * Wraps the payload unchanged in a header whose type and key set are both NONE, which is written
 * as 0.
 */
package com.uc.a.codec;

public final class PlainCodec extends Codec {

    private KeyVersion type = KeyVersion.NONE;

    private KeySet keySet = KeySet.NONE;

    @Override
    public final Header encodeBody(byte[] payload) {
        final Header h = new Header();
        h.setTypeAndKeySet(type, keySet);
        h.setBody(payload);
        return h;
    }

}
