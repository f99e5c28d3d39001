/*
 * Takes a shortcut text of up to 20 characters. On OK it adds the text as a new record to the
 * "cut" record store and clears the box. Either command then returns to the composer, and a failed
 * store is dropped without notice.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class ShortCutEditor extends TextBox implements CommandListener {

	UltimaSMS midlet;
	Command   closeCommand;
	Command   okCommand;
	
	private String separator = ".<>.";
	public ShortCutEditor(UltimaSMS midlet) {
		super("ShortCut","",20,TextField.ANY);
		okCommand = new Command("OK",Command.SCREEN,0);
		closeCommand = new Command("Schlie\u00dfen",Command.SCREEN,0);
		this.addCommand(okCommand);
		this.addCommand(closeCommand);
		this.setCommandListener(this);
		this.midlet = midlet;
	}
	public void commandAction(Command cmd, Displayable dis) {
		if (cmd == closeCommand) { midlet.showComposer(); }
		if(cmd == okCommand) {
			try {
				RecordStore recStore = RecordStore.openRecordStore("cut", true);
				byte[] rec = encodeRecord(this.getString()," ");
				// The finally closes the store even when addRecord fails.
				try { recStore.addRecord(rec,0,rec.length); } finally { recStore.closeRecordStore(); }
				this.setString("");
			} catch (Exception ex) { }
			midlet.showComposer();
		}
	}
	private byte[] encodeRecord(String label, String sms) throws IOException{
		// "hi" is stored as "hi.<>. ", and ShortCutList reads back "hi" as the part before the
		// separator.
		String str = label+separator+sms;
		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(bytesOut);
		dataOut.writeUTF(str);
		return bytesOut.toByteArray();
	}
}
