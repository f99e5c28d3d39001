/*
 * Tests the SMS composer screen through the Phone harness. Before each test, a fresh MIDlet opens
 * an empty composer from the main menu. Each test then sets text, picks commands by label, and
 * polls until the expected screen, text or title appears, because these change after the call
 * returns. The tests cover the title counter, pause and resume, the capitalizer switch, splitting
 * a send into parts read back from standard output, saving and loading, and shortcuts. The helpers
 * share the phone and composer fields, which are set anew before each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class ComposerTest {

	Phone phone;
	SmsComposer composer;

	/** Main menu, "SMS": an empty composer with the capitalizer running. */
	@Before
	public void openComposer() {
		phone = new Phone();
		phone.command(phone.screen(MenuCanvas.class), "SMS");
		composer = phone.screen(SmsComposer.class);
	}

	static String repeat(String s, int times) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < times; i++) {
			b.append(s);
		}
		return b.toString();
	}

	/**
	 * Polls the composer's text until it equals the expected string, failing after the harness's
	 * five-second limit.
	 */
	void waitForText(String expected) {
		Phone.waitFor(expected, () -> expected.equals(composer.getString()));
	}

	String alertText() {
		return phone.screen(Alert.class).getString();
	}

	/** The entry's position in the list; the record store's order is the platform's choice. */
	static int indexOf(List list, String entry) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(entry)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void titleCountsCharactersAndPartsAndFertigReturns() {
		composer.setString(repeat("X", 165));
		// 165 characters need two parts of at most 160 each, so the title becomes "SMS 165/2" once
		// the composer has counted the text.
		Phone.waitFor("the title", () -> "SMS 165/2".equals(composer.getTitle()));
		phone.command(composer, "Fertig");
		phone.screen(MenuCanvas.class);
	}

	/** The window pauses the MIDlet when it is minimized and resumes it when it is restored. */
	@Test
	public void resumeKeepsTheComposerAndItsText() throws Exception {
		composer.setString("Halb geschrieben");
		MIDletAccess access = MIDletBridge.getMIDletAccess(phone.midlet);
		access.pauseApp();
		access.startApp();
		// Gives the MIDlet time to act on startApp, so the check shows the same composer object
		// still current, not a new one.
		Thread.sleep(300);
		assertSame(composer, phone.current());
		assertEquals("Halb geschrieben", composer.getString());
	}

	@Test
	public void automatikCapitalizesSentencesUntilSwitchedOff() {
		composer.setString("hallo. wie geht es? gut! 3 mal");
		// After "!" the next character is the digit 3, which has no capital, so "mal" keeps its
		// lowercase start.
		waitForText("Hallo. Wie geht es? Gut! 3 mal");

		phone.command(composer, "Automatik");
		assertEquals("Die Automatik ist jetzt aus.", alertText());
		composer.setString("klein. bleibt");
		// "klein. bleibt" is 13 characters. Waiting for the title shows the composer has processed
		// the new text, so the unchanged lowercase proves the capitalizer is off.
		Phone.waitFor("the title", () -> "SMS 13/1".equals(composer.getTitle()));
		assertEquals("klein. bleibt", composer.getString());

		phone.command(composer, "Automatik");
		assertEquals("Die Automatik ist jetzt an.", alertText());
		waitForText("Klein. Bleibt");
	}

	@Test
	public void sendsEachPartOfAtMost160Characters() {
		// 20 copies of 10 characters make 200, so the send splits into 160 and then 40 characters.
		String text = repeat("Abcdefghij", 20);
		composer.setString(text);
		phone.command(composer, "SMS Senden");
		RecipientEditor recipient = phone.screen(RecipientEditor.class);
		recipient.setString("0123456");
		PrintStream out = System.out;
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		// SMS.send prints one line per part; autoflush pushes each println into the buffer before
		// the stream is restored.
		System.setOut(new PrintStream(sent, true));
		try {
			phone.command(recipient, "Senden");
		} finally {
			System.setOut(out);
		}
		// Accepts both line-ending styles, and split drops the trailing empty string, so two parts
		// give exactly two lines.
		String[] lines = sent.toString().split("\\r?\\n");
		assertEquals(2, lines.length);
		assertEquals("SMS to 0123456: " + text.substring(0, 160), lines[0]);
		assertEquals("SMS to 0123456: " + text.substring(160), lines[1]);
		assertEquals("Die SMS wurde an 0123456 gesendet.", alertText());

		// SMS.send throws on an empty number, which the screen reports as an alert with the
		// failure prefix.
		recipient.setString("");
		phone.command(recipient, "Senden");
		assertTrue(alertText().startsWith("Die SMS konnte nicht gesendet werden. "));
		phone.command(recipient, "Fertig");
		waitForText("");
		phone.screen(SmsComposer.class);
	}

	void save(String text, String name) {
		composer.setString(text);
		phone.command(composer, "Speichern");
		SaveNameEditor editor = phone.screen(SaveNameEditor.class);
		editor.setString(name);
		phone.command(editor, "Speichern");
		phone.screen(SmsComposer.class);
	}

	@Test
	public void savesAndLoadsMessages() {
		save("Erste Nachricht", "Eins");
		save("Zweite Nachricht", "Zwei");
		phone.command(composer, "Laden");
		List list = phone.screen(SavedSmsList.class);
		assertEquals(2, list.size());
		// Labels carry the list position, so "Zwei" reads "1 Zwei" or "2 Zwei" and the other
		// lookup returns -1. If Zwei is at index 1, it is "2 Zwei" and index 0 is "1 Eins".
		int zwei = Math.max(indexOf(list, "1 Zwei"), indexOf(list, "2 Zwei"));
		assertEquals((zwei + 1) + " Zwei", list.getString(zwei));
		assertEquals((2 - zwei) + " Eins", list.getString(1 - zwei));
		list.setSelectedIndex(zwei, true);
		phone.command(list, "OK");
		waitForText("Zweite Nachricht");
	}

	@Test
	public void abbruchSchliessenAndAnEmptyListLeaveTheComposerEmpty() {
		composer.setString("Nicht gespeichert");
		phone.command(composer, "Speichern");
		// Cancelling the name editor returns with the composer cleared, not holding the unsaved
		// text.
		phone.command(phone.screen(SaveNameEditor.class), "Abbruch");
		waitForText("");

		phone.command(composer, "Laden");
		List list = phone.screen(SavedSmsList.class);
		assertEquals(0, list.size());
		phone.command(list, "Schließen");
		phone.screen(SmsComposer.class);

		composer.setString("Weg damit");
		phone.command(composer, "Laden");
		// OK on the empty list still returns to the composer and clears "Weg damit".
		phone.command(phone.screen(SavedSmsList.class), "OK");
		phone.screen(SmsComposer.class);
		waitForText("");
	}

	void addShortCut(String shortCut) {
		phone.command(composer, "ShortCuts");
		phone.command(phone.screen(ShortCutList.class), "Neu");
		ShortCutEditor editor = phone.screen(ShortCutEditor.class);
		editor.setString(shortCut);
		phone.command(editor, "OK");
		phone.screen(SmsComposer.class);
	}

	@Test
	public void addsShortCutsAndAppendsOne() {
		addShortCut("MfG");
		addShortCut("HDL");
		composer.setString("Bis bald ");
		phone.command(composer, "ShortCuts");
		List list = phone.screen(ShortCutList.class);
		assertEquals(2, list.size());
		assertTrue(indexOf(list, "MfG") >= 0);
		// Selects HDL by its found position, since the list order is not fixed.
		list.setSelectedIndex(indexOf(list, "HDL"), true);
		phone.command(list, "OK");
		waitForText("Bis bald HDL");

		phone.command(composer, "ShortCuts");
		phone.command(phone.screen(ShortCutList.class), "Neu");
		// Closing the new-shortcut editor returns straight to the composer without adding an
		// entry.
		phone.command(phone.screen(ShortCutEditor.class), "Schließen");
		phone.screen(SmsComposer.class);
	}
}
