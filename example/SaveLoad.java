/*
 * Command-line example that checks APP and USER, optionally saves TEXT through Client as a
 * version-1 payload of UTF-8 bytes, then loads the same entry back and prints its version and
 * decoded text.
 */
import java.nio.charset.StandardCharsets;

import com.uc.a.client.Client;
import com.uc.a.payload.Payload;

/**
 * Saves TEXT (when given) for APP and USER in the working folder, then loads it back.
 */
public class SaveLoad {

	public static void main(String[] args) {
		// A missing or blank APP or USER prints the usage line and exits with status 2.
		if (args.length < 2 || Client.isBlank(args[0]) || Client.isBlank(args[1])) {
			System.err.println("usage: java -cp target/classes example/SaveLoad.java APP USER [TEXT]");
			System.exit(2);
		}

		final Client client = Client.create();
		if (args.length > 2) {
			final Payload saved = new Payload((byte) 1, args[2].getBytes(StandardCharsets.UTF_8));
			System.out.println("saved: " + client.save(args[0], args[1], false, saved, true));
		}

		final Payload loaded = client.load(args[0], args[1], false);
		// Load returns null when nothing is stored for this app and user.
		if (loaded == null) {
			System.out.println("no entry for " + args[0] + "/" + args[1]);
			return;
		}

		final StringBuffer text = new StringBuffer();
		// Null data is decoded as zero bytes, so an empty text is printed.
		Client.decodeUtf8(loaded.data, 0, loaded.data == null ? 0 : loaded.data.length, text);
		System.out.println("version " + loaded.version + ": " + text);
	}

}
