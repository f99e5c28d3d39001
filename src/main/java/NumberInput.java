/**
 * Collects typed digits into one number and makes the view jump to it. The jump comes once ten 100
 * ms ticks pass with no new digit, or at once when the number passes 9999.
 */
public class NumberInput extends Thread {

	SmsViewCanvas	view;
	int				digitCount,number;
	boolean			running = false;
	
	public NumberInput(SmsViewCanvas view) {
		this.view = view;
		number = 0;
	}
	public void addDigit(int digit) {
		if (digitCount<=10) { digitCount=0; }
		number *= 10;
		number += digit;
		if (number>9999) { view.gotoIndex(number); number=0; digitCount=11; }
	}
	public void run() {
		running = true;
		digitCount=0;
		while(digitCount<10) { 
			try { Thread.sleep(100); } catch(Exception ex) { }
			digitCount++;
		}
		// A number above 9999 has already jumped, which leaves digitCount at 11.
		if (digitCount<=10) { view.gotoIndex(number); }
		number = 0;
		running = false;
	}
}
