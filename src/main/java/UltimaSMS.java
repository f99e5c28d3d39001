/*
 * Owns every screen and switches the display between them as the screens call back into it. It
 * carries state across screens: the text and part count waiting for a number, and the chosen
 * category. It also appends saved messages to the "sms" record store.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The main class of our midlet
 */
public class UltimaSMS extends MIDlet{
	/**
	 * The title of the midlet.
	 */
	public String	title = "M-UltimaSMS V1.0";

	/**
	 * Must match SavedSmsList's separator, or saved records can no longer be split into name and
	 * text.
	 */
	private String	separator = "x##x";

	private MenuCanvas mainMenu;
	private AboutForm aboutForm;
	private CategoryList categoryList;
	private SmsComposer composer;
	private AutoCapitalizer autoCapitalizer;
	private SaveNameEditor saveNameEditor;
	private SavedSmsList savedList;
	private RecipientEditor recipientEditor;
	private ShortCutList shortCutList;
	private ShortCutEditor shortCutEditor;
	private SmsViewCanvas viewCanvas;

	private String pendingText;
	private int pendingCount, selectedCategory;

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	protected void pauseApp() {}
	/**
	 * Builds all screens on the first start only; a resume keeps them, with the text being written
	 * and the running capitalizer. The capitalizer is handed to the composer before any screen is
	 * shown.
	 */
	protected void startApp() {
		if (mainMenu!=null) { return; }
		mainMenu = new MenuCanvas(this);
		aboutForm= new AboutForm(this); 
		composer = new SmsComposer(this);
		categoryList = new CategoryList(this);
		saveNameEditor = new SaveNameEditor(this);
		savedList = new SavedSmsList(this);
		recipientEditor = new RecipientEditor(this);
		shortCutList = new ShortCutList(this);
		shortCutEditor = new ShortCutEditor(this);
		viewCanvas = new SmsViewCanvas(this);
		autoCapitalizer = new AutoCapitalizer(this,composer);
		composer.setCapitalizer(autoCapitalizer);
		showMainMenu();
	}
	public void showMainMenu(){Display.getDisplay(this).setCurrent(mainMenu);}
	public void showAbout(){Display.getDisplay(this).setCurrent(aboutForm);}
	public void showCategories(){Display.getDisplay(this).setCurrent(categoryList);}
	public void appendText(int mode, String text) {
		// Appends instead of replacing, so a shortcut lands at the end of the current message.
		composer.setString(composer.getString()+text);
		Display.getDisplay(this).setCurrent(composer);
	}
	public void setText(String text) {
		composer.setString(text);
		Display.getDisplay(this).setCurrent(composer);
	}
	public void showComposer() {
		// Every path through here empties the composer, including returns from the save, load,
		// shortcut and recipient screens.
		composer.setString("");
		Display.getDisplay(this).setCurrent(composer);
		// A thread can be started only once, so status -1 (never started) guards the start.
		if(autoCapitalizer.status==-1) { autoCapitalizer.start(); }
	}
	public void showShortCutEditor(){Display.getDisplay(this).setCurrent(shortCutEditor);}
	public void selectCategory(int category) {
		selectedCategory = category;
		try {
			// If the category cannot be opened, the exception is dropped and the current screen
			// stays.
			viewCanvas.openCategory(selectedCategory);
			Display.getDisplay(this).setCurrent(viewCanvas);
		} catch (Exception e) { }
	}
	public void showRecipient(String text, int count) {
		// Kept until the recipient screen's Senden calls sendMessage with the entered number.
		pendingText = text;
		pendingCount = count; 
		Display.getDisplay(this).setCurrent(recipientEditor);
	}
	public void sendMessage(String number) { composer.sendParts(pendingText,pendingCount,number); }
	public void showSaveName(String text) {
		saveNameEditor.setMessage(text);
		Display.getDisplay(this).setCurrent(saveNameEditor);
	}
	public void showSavedList() {
		// Rebuilt because the list reads the store only when constructed, so newly saved messages
		// show up.
		savedList = new SavedSmsList(this);
		Display.getDisplay(this).setCurrent(savedList);
	}
	public void showShortCuts() {
		// Rebuilt for the same reason, so shortcuts added in the editor show up.
		shortCutList = new ShortCutList(this);
		Display.getDisplay(this).setCurrent(shortCutList);
	}
	public void saveSms(String name, String sms) throws Exception {
		RecordStore recStore = RecordStore.openRecordStore("sms", true);
		byte[] rec = encodeRecord(name,sms);
		// The store is closed even if addRecord throws, and the exception still reaches the
		// caller.
		try { recStore.addRecord(rec,0,rec.length); } finally { recStore.closeRecordStore(); }
	}
	private byte[] encodeRecord(String label, String sms) throws IOException{
		// Name "Hi" and text "Hello" give "Hix##xHello". writeUTF stores it with a two-byte length
		// prefix.
		String str = label+separator+sms;
		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(bytesOut);
		dataOut.writeUTF(str);
		return bytesOut.toByteArray();
	}
}
