/*
 * Stand-in for the phone's file system under file://NAME. MicroEmulator's Connector opens the
 * class org.microemu.cldc.<protocol>.Connection; this one serves a file read-only from the bytes
 * installed with the program, the class-path resource "/NAME". The file is read whole into
 * memory, so skip and read give all that they ask for, as on the phone's file.
 */
package org.microemu.cldc.file;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.StreamConnection;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, StreamConnection {

	private byte[] bytes;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
			throws IOException {
		String path = name.substring("file://".length());
		InputStream in = Connection.class.getResourceAsStream("/" + path);
		if (in == null) {
			throw new ConnectionNotFoundException("no such file: " + path);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		bytes = out.toByteArray();
		return this;
	}

	public InputStream openInputStream() throws IOException {
		return new ByteArrayInputStream(bytes);
	}

	public DataInputStream openDataInputStream() throws IOException {
		throw new IOException("not supported");
	}

	public OutputStream openOutputStream() throws IOException {
		throw new IOException("read-only");
	}

	public DataOutputStream openDataOutputStream() throws IOException {
		throw new IOException("read-only");
	}

	public void close() {
		bytes = null;
	}
}
