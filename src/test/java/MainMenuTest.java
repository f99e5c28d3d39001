/*
 * Tests the main menu, each with a fresh Phone. They check the menu's command labels in order and
 * its logo, the Info screen's text and its OK return, and that Ende ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

	@Test
	public void startShowsTheMainMenuWithItsCommandsAndLogo() {
		Phone phone = new Phone();
		MenuCanvas menu = phone.screen(MenuCanvas.class);
		List<String> labels = new ArrayList<String>();
		// Phone.commands reads the screen's command vector by reflection, so the labels come back
		// in the order the menu added them.
		for (Object c : Phone.commands(menu)) {
			labels.add(((Command) c).getLabel());
		}
		assertEquals(Arrays.asList("SMS", "Sprüche", "Info", "Ende"), labels);
		assertNotNull(menu.logo);
	}

	@Test
	public void infoShowsTheAboutTextAndOkReturns() {
		Phone phone = new Phone();
		phone.command(phone.screen(MenuCanvas.class), "Info");
		AboutForm about = phone.screen(AboutForm.class);
		assertTrue(((StringItem) about.get(0)).getText().startsWith(phone.midlet.title + " ist ein SMS"));
		phone.command(about, "OK");
		phone.screen(MenuCanvas.class);
	}

	@Test
	public void endeDestroysTheMidlet() {
		Phone phone = new Phone();
		phone.command(phone.screen(MenuCanvas.class), "Ende");
		// Ending happens after the command returns, so this polls until another or no MIDlet is
		// current, then checks the bridge no longer holds a context for it.
		Phone.waitFor("the MIDlet's end", () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
		assertNull(MIDletBridge.getMIDletContext(phone.midlet));
	}
}
