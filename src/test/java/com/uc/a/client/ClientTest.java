/*
 * JUnit tests that drive Client against real files in a client-test folder under the working
 * folder. They cover saving and loading per-user entries, refusing a null payload or an unsaved
 * user, a tampered file, partial UTF-8 decoding, and the join and isBlank helpers. All tests share
 * one Client from Client.create().
 */
package com.uc.a.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.uc.a.payload.Payload;
import com.uc.env.AppPaths;

public class ClientTest {

	private final Client client = Client.create();

	/**
	 * Loads the client-test entry for userId and checks its version and bytes. A null expected
	 * data means the payload itself loads but carries no data.
	 */
	private void assertEntry(String userId, int version, byte[] data) {
		final Payload payload = client.load("client-test", userId, false);
		assertEquals(version, payload.version);
		assertArrayEquals(data, payload.data);
	}

	@Test
	public void savesAndLoadsEachUsersEntry() {
		final byte[] alice = "héllo wörld €".getBytes(StandardCharsets.UTF_8);
		final byte[] bob = { 7, 0, -1 };
		assertTrue(client.save("client-test", "alice", false, new Payload((byte) 2, alice), true));
		assertTrue(client.save("client-test", "bob", false, new Payload((byte) 5, bob), false));
		assertEntry("alice", 2, alice);
		assertEntry("bob", 5, bob);

		final byte[] again = { 42 };
		// A second save for the same user replaces the first, so alice now loads version 3 with a
		// single byte.
		assertTrue(client.save("client-test", "alice", false, new Payload((byte) 3, again), true));
		assertEntry("alice", 3, again);
	}

	@Test
	public void refusesMissingAndDamagedEntries() throws Exception {
		// A null payload is refused with false, and a user never saved loads as null.
		assertFalse(client.save("client-test", "nobody", false, null, true));
		assertNull(client.load("client-test", "never-saved", false));

		assertTrue(client.save("client-test", "damaged", false, new Payload((byte) 4, new byte[] { 1, 2, 3 }), true));
		final File file = new File(AppPaths.USER_DIR + "/client-test/damaged");
		final byte[] stored = Files.readAllBytes(file.toPath());
		// Flips bit 0x10 of byte 17 in the stored file; the entry still loads with version 4, but
		// its data comes back null.
		stored[17] ^= 0x10;
		Files.write(file.toPath(), stored);
		assertEntry("damaged", 4, null);
	}

	@Test
	public void decodesUtf8UntilASequenceIsCutShort() {
		final byte[] bytes = "aé€".getBytes(StandardCharsets.UTF_8);
		StringBuffer text = new StringBuffer();
		// In UTF-8, a takes 1 byte, é 2 and € 3, so the six bytes give 3 characters; dropping the
		// last byte cuts € short and decoding stops at 2.
		assertEquals(3, Client.decodeUtf8(bytes, 0, bytes.length, text));
		assertEquals("aé€", text.toString());

		text = new StringBuffer();
		assertEquals(2, Client.decodeUtf8(bytes, 0, bytes.length - 1, text));
		assertEquals("aé", text.toString());

		// Null or empty input decodes nothing, even when the length asks for one byte.
		assertEquals(0, Client.decodeUtf8(null, 0, 1, new StringBuffer()));
		assertEquals(0, Client.decodeUtf8(new byte[0], 0, 1, new StringBuffer()));
	}

	@Test
	public void joinsPartsAndTellsBlanks() {
		// The null, empty and "null" parts drop out and the rest are concatenated, giving a/b.
		assertEquals("a/b", Client.join("a", null, "", "null", "/", "b"));
		assertTrue(Client.isBlank(null));
		assertTrue(Client.isBlank("  "));
		assertFalse(Client.isBlank(" x "));
	}

}
