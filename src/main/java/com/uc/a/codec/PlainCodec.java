package com.uc.a.codec;

public final class PlainCodec extends Codec {

    private KeyVersion version = KeyVersion.NONE;

    private KeySet keySet = KeySet.NONE;

    @Override
    public final Header encodeBody(byte[] payload) {
        final Header h = new Header();
        h.setTypeAndKeySet(version, keySet);
        h.setBody(payload);
        return h;
    }

}
