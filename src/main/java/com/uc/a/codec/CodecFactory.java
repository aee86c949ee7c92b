/*
 * Maps a CipherType to a codec: M8 gives XorCipher, while null, NONE and any other value give
 * PlainCodec.
 */
package com.uc.a.codec;

public final class CodecFactory {

    public static Codec create(CipherType type){

        if(type == null || type == CipherType.NONE)
            return new PlainCodec();

        switch (type) {
            case M8:
                return new XorCipher();
            default:
                return new PlainCodec();
        }

    }

}
