/*
 * Background thread that polls the composer once a second and refreshes its title each time. While
 * status is 1, it also upper-cases the first non-space character of the text and of each sentence.
 * Status -1 means never started and 0 means off; any exception ends the thread with status 0.
 */
import javax.microedition.midlet.MIDlet;

public class AutoCapitalizer extends Thread {

	public int	status = -1;
	SmsComposer	editor;
	MIDlet		midlet;

	public AutoCapitalizer(MIDlet midlet, SmsComposer editor) {
		this.editor = editor;
		this.midlet = midlet;
	}
	public void run(){
		status = 1;
		int upper,t;
		boolean changed,start;
		char[] chars;
		String str;
		
		try { 
			while (true) {
				if(status==1) {
					changed=false;
					start=true;
					str=editor.getString();
					chars=str.toCharArray();
					for (t = 0; t < chars.length; t++) {
						if (chars[t]=='.'||chars[t]=='!'||chars[t]=='?') { start=true; }
						else {
							if (start) {
								// Spaces leave start set, so only the first real character is
								// changed: "a. b" becomes "A. B".
								if (chars[t]!=' ') {
									str=String.valueOf(chars[t]);
									str=str.toUpperCase();
									upper=str.charAt(0);
									if (chars[t]!=upper) { changed=true; }
									chars[t]=(char)upper;
									start=false;
								}
							}
						}
					}
					// Writing back only on a change avoids replacing the text on every pass.
					if (changed) { editor.setString(new String(chars)); }
				}
				editor.updateTitle();
				try { Thread.sleep(1000); } catch(Exception ex) {  }
			}
		} catch(Exception ex) { ex.printStackTrace(); status=0; }
	}
}
