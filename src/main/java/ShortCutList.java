/*
 * Lists the shortcut labels stored in the "cut" record store. OK appends the selected label to the
 * composer text, and Neu opens the shortcut editor. The list is filled only in the constructor, so
 * the midlet builds a new one for each visit.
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

public class ShortCutList extends List implements CommandListener{

	UltimaSMS	midlet;
	String		separator = ".<>.";
	Command		newCommand = new Command("Neu",Command.SCREEN,0);
	Command		okCommand = new Command("OK",Command.SCREEN,0);

	
	public ShortCutList(UltimaSMS midlet) {
		super("ShortCut:",List.IMPLICIT);
		this.midlet = midlet;
		this.addCommand(newCommand);
		this.addCommand(okCommand);
		this.removeCommand(List.SELECT_COMMAND);
		this.setCommandListener(this);
		
		try {
			RecordStore recStore = RecordStore.openRecordStore("cut", true);
			RecordEnumeration recEnum = recStore.enumerateRecords(null,null,false);
			if(recEnum!=null) {
				while(recEnum.hasNextElement()) {
					this.append(readLabel(recEnum.nextRecord()),null);
				}
			}
			recEnum.destroy();
			recStore.closeRecordStore();
		} catch (Exception ex) { }
	}
	public void commandAction(Command cmd, Displayable dis) {
		if (cmd == okCommand) {
			String str;
			try { str = this.getString(this.getSelectedIndex()); }
			catch(Exception ex) { str = ""; }
			midlet.appendText(1,str);
		}
		if(cmd == newCommand) {
			midlet.showShortCutEditor();
		}
	}
	private String readLabel(byte[] rec) throws IOException{
		ByteArrayInputStream bytesIn = new ByteArrayInputStream(rec);
		DataInputStream dataIn = new DataInputStream(bytesIn);
		String label = dataIn.readUTF();
		return  label.substring(0,label.indexOf(separator));
	}
}
