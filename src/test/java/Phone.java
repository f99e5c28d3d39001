import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: runs UltimaSMS in MicroEmulator's headless host and works its screens the way
 * the emulator window does, with commands by label and key codes through the display.
 */
class Phone {

	final UltimaSMS midlet;

	/** Starts a fresh MIDlet, with empty record stores in memory, and waits for its main menu. */
	Phone() {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "UltimaSMS"});
		waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof UltimaSMS);
		midlet = (UltimaSMS) MIDletBridge.getCurrentMIDlet();
		screen(MenuCanvas.class);
	}

	Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until a screen of this type is current, and returns it. */
	<T> T screen(Class<T> type) {
		waitFor(type.getName(), () -> type.isInstance(current()));
		return type.cast(current());
	}

	/** Picks the screen's command with this label, as its soft key or menu does. */
	void command(Displayable screen, String label) {
		for (Object c : commands(screen)) {
			if (((Command) c).getLabel().equals(label)) {
				display().commandAction((Command) c, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/** Presses a key with the phone's key code; the canvas gets it on the emulator's event thread. */
	void key(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
	}

	static Vector<?> commands(Displayable screen) {
		try {
			Method m = Displayable.class.getDeclaredMethod("getCommands");
			m.setAccessible(true);
			return (Vector<?>) m.invoke(screen);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
