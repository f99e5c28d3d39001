import com.siemens.mp.gsm.SMS;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class SmsComposer extends TextBox implements CommandListener {

	UltimaSMS		midlet;
	AutoCapitalizer	capitalizer;
	Command			sendCommand = new Command("SMS Senden",Command.CANCEL,0);
	Command			saveCommand = new Command("Speichern",Command.CANCEL,0);
	Command			loadCommand = new Command("Laden",Command.CANCEL,0);
	Command			doneCommand = new Command("Fertig",Command.CANCEL,0);
	Command			autoCommand = new Command("Automatik",Command.CANCEL,0);
	Command			shortCutsCommand = new Command("ShortCuts",Command.CANCEL,0);
	Alert			alert;
	int				maxLength;

	public SmsComposer(UltimaSMS midlet) {
		// 1024 is only a request. The platform may grant less, so maxLength holds the real limit.
		super(midlet.title,"",1024,TextField.ANY);
		alert = new Alert(midlet.title);
		this.midlet = midlet;
		maxLength = this.getMaxSize();
		this.addCommand(sendCommand);
		this.addCommand(saveCommand);
		this.addCommand(loadCommand);
		this.addCommand(doneCommand);
		this.addCommand(autoCommand);
		this.addCommand(shortCutsCommand);
		this.setCommandListener(this);
	}
	public void setCapitalizer(AutoCapitalizer capitalizer) { this.capitalizer = capitalizer; }
	public void commandAction(Command cmd, Displayable dis) {
		String text = this.getString();
		// Parts are counted as ceil(length/160), so 321 characters give 3 and empty text gives 0.
		int messages = 0,len = text.length();
		while(len>0) {
			messages++;
			len-=160;
		}
		if (cmd == doneCommand) { midlet.showMainMenu(); }
		if (cmd == sendCommand) { midlet.showRecipient(text,messages); }
		if (cmd == saveCommand) { midlet.showSaveName(text); }
		if (cmd == loadCommand) { midlet.showSavedList(); }
		if (cmd == autoCommand) {
			// Switches between 1 and 0. Any other status also switches it on.
			if (capitalizer.status==1) {
				capitalizer.status=0;
				alert.setString("Die Automatik ist jetzt aus.");
				Display.getDisplay(midlet).setCurrent(alert);
			} else {
				// Reached from a saying or a shortcut, the composer may not have started it yet.
				if (capitalizer.status==-1) { capitalizer.start(); }
				capitalizer.status=1;
				alert.setString("Die Automatik ist jetzt an.");
				Display.getDisplay(midlet).setCurrent(alert);
			}
		}
		if (cmd == shortCutsCommand) { midlet.showShortCuts(); }
	}
	/**
	 * Sends successive 160-character slices to the same number, each with its own alert replacing
	 * the last. A failed part is reported and the next one is still sent.
	 */
	public void sendParts(String text, int count, String number) {
		while(text.length()>0) {
			try {
				SMS.send(number,text.length()>160?text.substring(0,160):text);
				alert.setString("Die SMS wurde an "+number+" gesendet.");
				Display.getDisplay(midlet).setCurrent(alert);
			} catch (Exception ex) {
				alert.setString("Die SMS konnte nicht gesendet werden. "+ex);
				Display.getDisplay(midlet).setCurrent(alert);
			}
			// substring(160) throws on a shorter remainder, which ends the loop. A remainder of
			// exactly 160 yields "" and ends it too.
			try { text = text.substring(160); } catch (Exception ex) { text = ""; }
		}
	}
	/**
	 * Called by the capitalizer thread every second. Shows characters and parts, for example "SMS
	 * 200/2".
	 */
	public synchronized void updateTitle() {
		String str = this.getString();
		int messages = 0,len = str.length();
		
		while(len>0) {
			messages++;
			len-=160;
		}
		this.setTitle("SMS "+str.length()+"/"+messages);
	}
}
