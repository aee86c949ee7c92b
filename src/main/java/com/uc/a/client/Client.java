/*
 * Client stores and reads versioned byte entries in file storage, encoding them on write and
 * decoding them on read. create() builds a StorageRequest for single-file access under the user
 * directory and pairs the resulting storage with the M8 codec. save() passes a Request's version
 * and data to the codec and writes the header bytes and body through the storage. load() reads an
 * entry back and hands it to Codec.decode. The string helpers and the UTF-8 decoder are static and
 * never touch the client's fields.
 */
package com.uc.a.client;

import com.uc.env.AppPaths;
import com.uc.a.codec.CodecFactory;
import com.uc.a.codec.Codec;
import com.uc.a.codec.CipherType;
import com.uc.a.codec.Header;
import com.uc.a.payload.Payload;
import com.uc.storage.file.AccessType;
import com.uc.storage.file.FileStorage;
import com.uc.storage.file.StorageFactory;
import com.uc.storage.file.StorageRequest;
import com.uc.b.a.parser.Request;

public class Client {

	private StorageRequest config = null;
	
	private FileStorage store = null;
	
	private Codec codec = null;
	
	/**
	 * Only the configuration built by create() is reused; this constructor then calls
	 * StorageFactory.createStorage and CodecFactory again with it.
	 */
	public Client() {
		this(create().config, CipherType.M8);
	}

	public static boolean isBlank(String term) {
		return term == null || term.trim().length() == 0;
	}

	/**
	 * Concatenates the arguments, skipping any that are null, empty or whose text is "null"; a
	 * null array gives null. Example: join(USER_DIR, "/", "") yields USER_DIR followed by "/", or
	 * just "/" if USER_DIR is null.
	 */
	public static String join(CharSequence... args) {
		if (args == null) {
			return null;
		}

		int len = args.length;
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < len; i++) {
			if (args[i] == null || args[i].length() <= 0
					|| args[i].toString().equals("null")) {
				continue;
			}
			s.append(args[i]);
		}

		return s.toString();
	}
	
	/**
	 * Builds the storage from the config; the two-argument constructor chains through here and
	 * then adds the codec.
	 */
	private Client(StorageRequest config) {
		super();
		this.config = config;
		store = StorageFactory.createStorage(this.config);
	}
	
	private Client(StorageRequest config,CipherType cipherType) {
		this(config);
		codec = CodecFactory.create(cipherType);
	}
	
	public static Client create() {
		StorageRequest config = new StorageRequest();
		config.setType(AccessType.SINGLE_FILE_ACCESS_DAO);
		config.setName(join(AppPaths.USER_DIR, "/", "")); 
		
		return new Client(config,CipherType.M8);
	}
	
	
    /**
     * Decodes bufLen bytes from bufPos as UTF-8 of one to three bytes per char and appends them to
     * strBuf. It returns strBuf's total length, not the count added. Callers must keep bufPos +
     * bufLen within buf. Null or empty input, a negative bufPos or a non-positive bufLen return 0
     * without appending.
     */
    public final static int decodeUtf8(final byte[] buf, final int bufPos, final int bufLen,
                                       final StringBuffer strBuf) {
        if (buf == null || buf.length == 0 || strBuf == null || bufPos < 0 || bufLen <= 0) {
            return 0;
        }

        int c, c2, c3;
        int index = bufPos;
        final int end = bufLen + bufPos;

        while (index < end) {
            c = 0xFF & buf[index];
            // The high nibble picks the sequence length: 0-7 means one byte, 12-13 two and 14
            // three. Continuation bytes (8-11) and leads of 15 reach the default case and stop
            // decoding.
            switch (c >> 4) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    index++;
                    strBuf.append((char) c);
                    break;
                case 12:
                case 13:
                    // Advance first, then stop if the sequence would run past end. Example: 0xC3
                    // 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
                    index += 2;
                    if (index > end) {
                        return strBuf.length();
                    }

                    // c2 keeps the byte's sign, but the 0xC0 and 0x3F masks discard the extended
                    // bits; a non-continuation byte ends decoding with what was appended so far.
                    c2 = buf[index - 1];
                    if ((c2 & 0xC0) == 0x80)
                        strBuf.append((char) (((c & 0x1F) << 6) | (c2 & 0x3F)));
                    else
                        return strBuf.length();
                    break;
                case 14:
                    index += 3;
                    if (index > end) {
                        return strBuf.length();
                    }

                    c2 = buf[index - 2];
                    c3 = buf[index - 1];
                    if (((c2 & 0xC0) == 0x80) && ((c3 & 0xC0) == 0x80)) {
                        strBuf.append((char) (((c & 0xF) << 12) | ((c2 & 0x3F) << 6) | ((c3 & 0x3F) << 0)));
                    } else {
                        return strBuf.length();
                    }
                    break;
                default:
                    return strBuf.length();
            }
        }

        return strBuf.length();
    }
	
	private boolean saveEncoded(final String appId,final String userId,
			final boolean globalOnly,final byte version, final byte[] payload, final boolean sync) {
		// Any failure, Errors included, is printed and turned into a false return.
		try {
			// encode
			final Header encoded = codec.encode(version, payload);

			// save
			return store.writeEntry(appId, userId, Header.getVersion(), encoded.toBytes(), encoded.getBody(),
					sync);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return false;
	}
		
	public boolean save(final String appId,final String userId,final boolean globalOnly, final Request request, boolean sync) {
		// A null request is rejected before the codec or storage is touched.
		if (request == null)
			return false;

		return saveEncoded(appId, userId, globalOnly, request.getVersion(),
				request.getData(), sync);
	}
	
	public Payload load(final String appId,final String userId,final boolean globalOnly){
		// If readEntry returns null, load returns null; otherwise the header's type byte decides
		// how the bytes are unwrapped.
		return Codec.decode(store.readEntry(appId, userId)); 
	}
	
}
