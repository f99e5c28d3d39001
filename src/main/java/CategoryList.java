/*
 * Shows the fixed saying categories in an implicit list. On OK it passes the chosen one to the
 * midlet as a 1-based number; Ende returns to the main menu. The default select command is
 * removed, so only these two commands act.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class CategoryList extends List implements CommandListener{

	UltimaSMS midlet;
	
	public CategoryList(UltimaSMS midlet) {
		super(midlet.title,Choice.IMPLICIT);
		this.midlet = midlet;
		// The order of these entries fixes the number each category is passed on as. Inserting an
		// entry shifts every later number by one.
		this.append("Alkohol & Drogen",null);
		this.append("Ausreden",null);
		this.append("Englisch",null);
		this.append("Flirt",null);
		this.append("Freundschaft",null);
		this.append("Geburtstag",null);
		this.append("Gemein",null);
		this.append("Guten Morgen",null);
		this.append("Gute Nacht",null);
		this.append("Kaltduscher",null);
		this.append("Liebe",null);
		this.append("Macho",null);
		this.append("Schule",null);
		this.append("Sehnsucht",null);
		this.append("Sonstige",null);
		this.append("Sorry",null);
		this.append("Trennung",null);
		this.append("Warmduscher",null);
		this.append("Weihnachten",null);
		this.append("Zweideutig",null);
		Command quitCommand = new Command("Ende",Command.SCREEN,0);
		Command okCommand = new Command("OK",Command.SCREEN,0);
		this.addCommand(quitCommand);
		this.addCommand(okCommand);
		this.removeCommand(List.SELECT_COMMAND);
		this.setCommandListener(this);		
	}
	/**
	 * Index 0 ("Alkohol & Drogen") becomes category 1, and "Zweideutig" at index 19 becomes 20.
	 */
	public int getSelectedCategory() { return (this.getSelectedIndex()+1); }
	public void commandAction(Command cmd, Displayable dis) {
		if (cmd.getLabel().equals("OK")) { midlet.selectCategory(getSelectedCategory()); }
		if (cmd.getLabel().equals("Ende")) { midlet.showMainMenu(); }
	}
}
