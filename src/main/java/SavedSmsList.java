/*
 * Lists messages saved in the "sms" record store as numbered labels; OK loads the chosen message's
 * text into the composer. Each record is one UTF string made of label, separator and text. A
 * message is found again by its position in a fresh enumeration, not by record ID.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class SavedSmsList extends List implements CommandListener {

	UltimaSMS midlet;
	String separator = "x##x";
	Command	closeCommand = new Command("Schlie\u00dfen",Command.SCREEN,0);
	Command	okCommand = new Command("OK",Command.SCREEN,0);
	
	public SavedSmsList(UltimaSMS midlet) {
		super("Laden:",List.IMPLICIT);
		this.midlet = midlet;
		try {
			RecordStore recStore = RecordStore.openRecordStore("sms", true);
			RecordEnumeration recEnum = recStore.enumerateRecords(null,null,false);
			if(recEnum!=null) {
				// Numbering starts at 1 so the shown number matches the position that getRecord
				// later searches for.
				int x = 1;
				while(recEnum.hasNextElement()) {
					byte[] rec = recEnum.nextRecord();
					this.append(x+" "+readLabel(rec),null);
					x++;
				}
			}
			recEnum.destroy();
			recStore.closeRecordStore();
		} catch (Exception ex) { }
		this.addCommand(closeCommand);
		this.addCommand(okCommand);
		this.removeCommand(List.SELECT_COMMAND);
		this.setCommandListener(this);
	}
	public String getSelectedText() {
		return this.getString(this.getSelectedIndex());
	}
	public void commandAction(Command cmd, Displayable dis) {
		if (cmd == okCommand) {
			// List index 0 is position 1, matching the numbering in the constructor.
			int i = this.getSelectedIndex()+1;
			midlet.setText(getRecord(i));
		}
		if (cmd == closeCommand) { midlet.showComposer(); }
	}
	private String getRecord(int i) {
		String str = "";
		try {
			RecordStore recStore = RecordStore.openRecordStore("sms", true);
			RecordEnumeration recEnum = recStore.enumerateRecords(null,null,false);
			if(recEnum!=null) {
				int x = 1;
				while(recEnum.hasNextElement()) {
					byte[] rec = recEnum.nextRecord();
					// The loop keeps running after a match. A position that is never matched
					// returns the empty string.
					if (i==x) { str = readText(rec); }
					x++;
				}
			}
			recEnum.destroy();
			recStore.closeRecordStore();
		} catch (Exception ex) { }
		return str;
	}
	private String readLabel(byte[] rec) throws IOException{
		ByteArrayInputStream bytesIn = new ByteArrayInputStream(rec);
		DataInputStream dataIn = new DataInputStream(bytesIn);
		String label = dataIn.readUTF();
		// indexOf finds the first separator, so a name that contains it would be cut short at that
		// point.
		return  label.substring(0,label.indexOf(separator));
	}
	private String readText(byte[] rec) throws IOException {
		ByteArrayInputStream bytesIn = new ByteArrayInputStream(rec);
		DataInputStream dataIn = new DataInputStream(bytesIn);
		String record = dataIn.readUTF();
		// For "Hix##xHello" this returns "Hello", everything after the first separator.
		return record.substring(record.indexOf(separator)+separator.length());
	}
}
