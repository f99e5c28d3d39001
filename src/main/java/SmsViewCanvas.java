/*
 * Shows one text entry from a category of a loaded text store. A black header gives the entry's
 * number and the category's total, and the footer shows three soft-key labels. openCategory must
 * run before painting or key handling, because it sets the store. Keys step through the entries
 * with wraparound, scroll the text by one font line, pass the text (at most 160 characters) to the
 * app, or collect digits through a NumberInput timer. lineHeight is only set in paint, so scroll
 * steps use the font height from the latest paint.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SmsViewCanvas extends Canvas {
  
  UltimaSMS app;
  
  TextFile store;
  int category;
  int index;
  int lineHeight;
  int width=101,height=80;
  
  /**
   * -200 marks "not yet placed". paint swaps it for lineHeight once the font height is known.
   */
  int scrollY=-200;
  
  String text = new String();
  // timer for accumulation of multi-digit number input
  NumberInput digitTimer;
  
  public void gotoIndex(int i) {
    int oldIndex = index;
    // i is a 1-based number. For example, with i=3 and a count of 5, index becomes 1, passes the
    // check, and is then raised to 2, which reads the third entry. If i-2 is not below the count,
    // the error text is shown and the old index comes back.
    index = i-2;
    if(index<store.getCount(category)) {
      try {
        index++;
        text = store.readEntry(category,index);
      } catch (Exception e) {
        text = "Fehler: Keine gültige Auswahl in der Kategorie.";
      }
    } else {
      text = "Fehler: "+i+" ist keine gültige Auswahl in der Kategorie.";
      index = oldIndex;
    }
    // Each jump puts the new text back at the top, just below the header.
    scrollY = lineHeight;
    repaint();
  }
  
  public SmsViewCanvas(UltimaSMS app) {
    super();
    this.app = app;
    digitTimer = new NumberInput(this);
    // The real canvas size replaces the 101x80 defaults.
    width  = this.getWidth();
    height = this.getHeight();
  }
  
  public void openCategory(int cat) throws IOException {
    category   = cat;
    index      = 0;
    // Every call makes a new store and loads it. An IOException goes to the caller.
    store      = new TextFile("data.fdj");
    store.load();
    text       = store.readEntry(category,index);    
  }
  
  public synchronized void keyPressed(int keyCode) {
    boolean repaint = false;
    switch (keyCode) {
      case -1: // cancel
        app.showMainMenu();
        break;
      case -4:  // send
        // 160 characters is the length of a single SMS. The case then falls into scroll-up, which
        // also repaints.
        if(text.length()>160) {
          text = text.substring(0,160);
        }
        app.setText(text);
        // falls through to the scroll-up handling
      case -59: // scroll up
        scrollY=scrollY+lineHeight;
        // With lineHeight 12, scrollY 12 becomes 24 and is clamped back to 12. That keeps the
        // first line under the header. Scroll-down has no lower limit.
        if(scrollY>lineHeight) scrollY=lineHeight;
        repaint = true;
        break;
      case -60: // scroll down
        scrollY=scrollY-lineHeight;
        repaint = true;
        break;
      case -61: // previous entry
        // At the first entry, "previous" wraps to the last one. A failed read shows "-" plus the
        // exception message.
        if(index>0) {
          try {
            index--;
            text       = store.readEntry(category,index);
          } catch (Exception e) { 
            text       = "-"+e.getMessage(); 
          }
        } else {
          try {
            index = store.getCount(category)-1;
            text       = store.readEntry(category,index);
          } catch (Exception e) { 
            text       = "-"+e.getMessage(); 
          }          
        }
        scrollY = lineHeight;
        repaint = true;
        break;
      case -62: // next entry
        // At the last entry, "next" wraps to the first one.
        if(index+1<store.getCount(category)) {
          try {
            index++;
            text       = store.readEntry(category,index);
          } catch (Exception e) { 
            text       = "-"+e.getMessage(); 
          }
        } else {
          try {
            index      = 0;
            text       = store.readEntry(category,index);
          } catch (Exception e) { 
            text       = "-"+e.getMessage(); 
          }
        }
        scrollY = lineHeight;
        repaint = true;
        break;
      default: 
        // Digits typed while the timer runs join one number,
        // otherwise a new timer starts.
        if(keyCode>=KEY_NUM0&&keyCode<=KEY_NUM9) {
          int num = keyCode - KEY_NUM0;
          
          if(digitTimer.running) {
            digitTimer.addDigit(num);
          } else {
            digitTimer = new NumberInput(this);
            digitTimer.addDigit(num);
            digitTimer.start();
          }
        }
    }
    if(repaint) repaint();
  }
  
  public void paint(Graphics g) {
    int number = index+1;
    // select the font  
    Font aktFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
    g.setFont(aktFont);
    lineHeight = aktFont.getHeight();
    // set the scroll offset
    if(scrollY<=-200) {
      scrollY=lineHeight;
    }
    // paint the bg
    g.setGrayScale(255);
    g.fillRect(0,0,width,height);
    g.setGrayScale(0);
    // paint the scrolling text
    g.drawString(text,0,2+scrollY,Graphics.LEFT | Graphics.TOP);
    // paint the header
    g.setGrayScale(0);
    g.fillRect(0,0,width,lineHeight+1);
    g.setGrayScale(255);
    // display which SMS number it is, and total
    g.drawString("SMS "+number+" von "+store.getCount(category), 0, 1, Graphics.LEFT | Graphics.TOP);
    //paint the footer
    g.fillRect(0,height-(lineHeight+2),width,(lineHeight+2));
    g.setGrayScale(0);
    // paint the left
    g.fillRect(0,height-(lineHeight+2),28,(lineHeight+2));
    // paint the middle
    g.fillRect(width/2-14,height-(lineHeight+2),28,(lineHeight+2));
    // paint the right
    g.fillRect(width-28,height-(lineHeight+2),28,(lineHeight+2));
    // draw the text for the labels
    g.setGrayScale(255);
    g.drawString("Ende",1,height-lineHeight,Graphics.LEFT | Graphics.TOP);
    g.drawString("Nav.",width/2-14+1,height-lineHeight,Graphics.LEFT | Graphics.TOP);
    g.drawString("Send",width-27,height-lineHeight,Graphics.LEFT | Graphics.TOP);
  }
  
}
