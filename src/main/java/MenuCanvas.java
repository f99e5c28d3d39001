/*
 * Draws a start screen with a logo and three lines of text, and offers four screen commands. The
 * canvas listens to its own commands: each one is matched by identity and passed to the parent app
 * object, which opens the chosen screen or ends the program.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas implements CommandListener {
  
  Image logo;
  Command proverbCommand;
  Command smsCommand;
  Command infoCommand;
  Command exitCommand;
  
  UltimaSMS app;
  
  public MenuCanvas(UltimaSMS parent) {
    this.app = parent;
    setCommandListener(this);
    proverbCommand = new Command("Sprüche", Command.SCREEN, 0); 
    smsCommand     = new Command("SMS",     Command.SCREEN, 0);
    infoCommand    = new Command("Info",    Command.SCREEN, 0);
    exitCommand    = new Command("Ende",    Command.SCREEN, 0);
    addCommand(smsCommand);
    addCommand(proverbCommand);
    addCommand(infoCommand);
    addCommand(exitCommand);
    
    // The image comes from the application's resources. On an IOException the field keeps its
    // default null value.
    try {
       logo = Image.createImage("/images/logo.png"); 
    } catch (IOException ioe) {
      // the logo is left unset
    }
  }
  public void paint(Graphics g) {
    // blank the bg
    g.setGrayScale(255);
    g.fillRect(0,0,getWidth(),getHeight());
    // draw the logo
    g.setGrayScale(0);
    g.drawImage(logo, 10, 0, 0);
    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    // An anchor of 0 counts as TOP|LEFT in MIDP. The three lines are placed 10 pixels apart,
    // starting at y 45.
    g.drawString(app.title,             10, 45, 0);
    g.drawString("Demo-Apps.example",   10, 55, 0);
    g.drawString("(c) J. Doe",          10, 65, 0);
  }
  
  /**
   * The checks are separate ifs, but at most one can match because each command is its own object.
   */
  public void commandAction(Command c, Displayable s) {
    if(c==exitCommand) {
      app.destroyApp(true);
    }
    if(c==infoCommand) {
      app.showAbout();
    }
    if(c==proverbCommand) {
      app.showCategories();
    }
    if(c==smsCommand) {
      app.showComposer();  
    }
    
  }
}
