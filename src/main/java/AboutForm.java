/*
 * Shows a form with one text item holding the midlet title followed by a fixed German about text.
 * It has a single OK command. The form is its own command listener, and that command leads back to
 * the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class AboutForm extends Form implements CommandListener {

	UltimaSMS	midlet;
	StringItem	textItem;
	String		aboutText;
	
	public void commandAction(Command cmd, Displayable dis) {
		// Commands are matched by their label text, so changing the OK command's label would stop
		// this branch from ever running.
		if (cmd.getLabel().equals("OK")) { midlet.showMainMenu(); }
	}
	public AboutForm(UltimaSMS midlet) {
		super(midlet.title);
		aboutText = midlet.title+" ist ein SMS  Tool, das in Zusammenarbeit von software.example, www.forum.example und www.partner.example entstanden ist. "+
		"Hiermit ist es m\u00f6glich SMS in \u00dcberl\u00e4nge zu senden. Es sind momentan bis zu 256 Zeichen m\u00f6glich.\r\n"+
		"Viel Spass w\u00fcnscht Max Mustermann. \r\n"+
		"Copyright by software.example Max Mustermann \r\n"+
		"E-mail:info@software.example Tel.:+490000000000";
		this.midlet = midlet;
		textItem = new StringItem("",aboutText);
		this.append(textItem);
		this.addCommand(new Command("OK",Command.SCREEN,0));
		this.setCommandListener(this);
	}
}
