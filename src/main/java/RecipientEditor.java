/*
 * Phone-number box of up to 20 characters. Senden hands the entered number to the midlet, which
 * sends the text stored earlier by showRecipient. Fertig returns to the composer.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class RecipientEditor extends TextBox implements CommandListener {

	UltimaSMS midlet;
	String number;
	Command doneCommand = new Command("Fertig",Command.CANCEL,0);
	Command sendCommand = new Command("Senden",Command.CANCEL,0);
	
	public RecipientEditor(UltimaSMS midlet) {
		super("Tel:","",20,TextField.PHONENUMBER);
		this.midlet = midlet;
		this.addCommand(doneCommand);
		this.addCommand(sendCommand);
		this.setCommandListener(this);
	}
	public void commandAction(Command cmd, Displayable dis) {
		if (cmd == sendCommand) {
			midlet.sendMessage(this.getString());
		}
		if (cmd == doneCommand) { midlet.showComposer(); }
	}
}
