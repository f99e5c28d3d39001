/*
 * Stand-in for the Siemens phone's SMS sending (a device, not rebuilt here). It "sends" by
 * printing one line with the number and the text to standard output.
 */
package com.siemens.mp.gsm;

import java.io.IOException;

public class SMS {
	/**
	 * Refuses an empty number, as the phone does. Returns the number of characters sent.
	 */
	public static int send(String number, String data) throws IOException {
		if (number == null || number.length() == 0) {
			throw new IllegalArgumentException("no number");
		}
		System.out.println("SMS to " + number + ": " + data);
		return data.length();
	}
}
