/*
 * Tests browsing sayings in category 3, "Englisch", on the SmsViewCanvas. Each press sends a key
 * code through the display and polls the view's public fields, since the canvas handles keys on
 * the emulator's event thread. The three constants are that category's sayings in order. Covered
 * are stepping with wraparound, scrolling, digit jumps, out-of-range digits, sending into the
 * composer, and going back.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class SayingsTest {

	static final String FIRST = "Roses are red, violets are blue, my phone is old, but it still writes to you.";
	static final String SECOND = "Keep calm and send an SMS.";
	static final String LAST = "Life is short, smile while you still have teeth.";

	Phone phone;
	SmsViewCanvas view;

	/** Main menu, "Sprüche", "Englisch" (category 3), OK. */
	@Before
	public void openEnglisch() {
		phone = new Phone();
		phone.command(phone.screen(MenuCanvas.class), "Sprüche");
		CategoryList list = phone.screen(CategoryList.class);
		// List index 2 selects category 3, as the first assertion checks.
		list.setSelectedIndex(2, true);
		phone.command(list, "OK");
		view = phone.screen(SmsViewCanvas.class);
	}

	void press(int keyCode, String expected) {
		phone.key(keyCode);
		Phone.waitFor(expected, () -> expected.equals(view.text));
	}

	@Test
	public void readsStepsWrapsAndScrollsACategory() {
		assertEquals(3, view.category);
		assertEquals(FIRST, view.text);
		assertEquals(3, view.store.getCount(view.category));
		// Key -62 steps forward: index 0 to 1 to 2, then wraps to 0. Key -61 steps back from 0 and
		// wraps to the last saying.
		press(-62, SECOND);
		press(-62, LAST);
		assertEquals(2, view.index);
		press(-62, FIRST);
		press(-61, LAST);

		// lineHeight is only known after a paint, so the scroll checks wait for it to be positive.
		Phone.waitFor("a painted line", () -> view.lineHeight > 0);
		int top = view.scrollY;
		phone.key(-60);
		// Key -60 scrolls down by lowering scrollY one lineHeight; key -59 restores it.
		Phone.waitFor("scrolled down", () -> view.scrollY == top - view.lineHeight);
		phone.key(-59);
		Phone.waitFor("scrolled up", () -> view.scrollY == top);
	}

	@Test
	public void digitsJumpToASayingAfterTheWait() {
		phone.key('2');
		Phone.waitFor("saying 2", () -> SECOND.equals(view.text));
		assertEquals(1, view.index);
	}

	@Test
	public void numbersOutsideTheCategoryShowAnError() {
		phone.key('9');
		// '9' lies beyond the category's three sayings, so the view shows an error and keeps index
		// 0; '0' gives the error without a number.
		Phone.waitFor("the error", () -> view.text.equals("Fehler: 9 ist keine gültige Auswahl in der Kategorie."));
		assertEquals(0, view.index);
		phone.key('0');
		Phone.waitFor("the error", () -> view.text.equals("Fehler: Keine gültige Auswahl in der Kategorie."));
	}

	@Test
	public void sendPutsTheSayingIntoTheComposer() {
		// Key -4 opens the composer already filled with the current saying.
		phone.key(-4);
		assertEquals(FIRST, phone.screen(SmsComposer.class).getString());
	}

	@Test
	public void backReturnsToTheMainMenu() {
		phone.key(-1);
		phone.command(phone.screen(MenuCanvas.class), "Sprüche");
		phone.command(phone.screen(CategoryList.class), "Ende");
		phone.screen(MenuCanvas.class);
	}
}
