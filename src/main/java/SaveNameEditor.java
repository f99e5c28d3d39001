/*
 * Asks for a name of up to 20 characters for storing the message handed in through setMessage.
 * That call must come before Speichern. Abbruch returns to the composer, and a failed save leaves
 * this screen showing.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class SaveNameEditor extends TextBox implements CommandListener {

	UltimaSMS	midlet;
	String		message;
	Command		cancelCommand = new Command("Abbruch",Command.CANCEL,0);
	Command		saveCommand = new Command("Speichern",Command.CANCEL,0);
	
	public SaveNameEditor(UltimaSMS midlet) {
		super("Name:","",20,TextField.ANY);
		this.midlet = midlet;
		this.addCommand(saveCommand);
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
	}
	public void setMessage(String message) {this.message = message;}
	public void commandAction(Command cmd, Displayable dis) {
		if (cmd == cancelCommand) { midlet.showComposer(); }
		if (cmd == saveCommand) {
			try {
				midlet.saveSms(this.getString(),message);
				// Reached only after a successful save; showComposer also empties the composer.
				midlet.showComposer();
			} catch (Exception ex) { }
		}
	}
}
