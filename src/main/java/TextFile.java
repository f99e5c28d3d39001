/*
 * Reads a packed text file through the file connection. The file holds a count byte, one 3-byte
 * little-endian length per category, that many index blocks, then the text bytes. load must run
 * first: it keeps the header and blocks in memory and sets dataStart to where the text begins.
 * readEntry reopens the file for each entry.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class TextFile {

	String		path;
	/**
	 * Starts at 1 to step over the count byte. load then adds the header and every block length.
	 */
	int			dataStart = 1;
	int			count;
	FileEntry[]	file;
	byte[]		header;

	public TextFile(String path) {
		this.path = path;
	}
	public void load() throws IOException{
		StreamConnection scon = (StreamConnection) Connector.open("file://"+path);
		InputStream in = scon.openInputStream();
		count = in.read();
		file = new FileEntry[count];
		dataStart += (count*3);
		header = new byte[count*3];
		in.read(header);
		
		int blockLength;
		for (int x=0;x<count;x++) {
		   blockLength=decode24(header[(x*3)],header[(x*3)+1],header[(x*3)+2]);
		   file[x] = new FileEntry();
		   file[x].data = new byte[blockLength];
		   in.read(file[x].data);
		   dataStart += blockLength;
		}
		in.close();
		scon.close();
	}
	public int getCount(int category) {
		// A block of 3·n bytes yields n−2 entries, so a 30-byte block gives 8.
		return (decode24(header[category*3],header[(category*3)+1],header[(category*3)+2])/3)-2;
	}
	public String readEntry(int category, int index) throws IOException { 
		int startValue,endValue;
		String text = null;
		if(index<=getCount(category)) {
			// Offsets count from dataStart, and each entry ends where the next index value begins.
			startValue=decode24(file[category].data[index*3],file[category].data[(index*3)+1],file[category].data[(index*3)+2])+dataStart;
			index++;
			endValue=decode24(file[category].data[index*3],file[category].data[(index*3)+1],file[category].data[(index*3)+2])+dataStart;
			StreamConnection scon = (StreamConnection) Connector.open("file://"+path);
			InputStream in = scon.openInputStream();
			byte[] bytes = new byte[endValue-startValue];
			in.skip(startValue);
			in.read(bytes);
			text = new String(bytes);
			in.close();
			scon.close();
		}
		return text;
	}
	/** Combines three bytes into an unsigned little-endian 24-bit value. */
	public int decode24(int first, int second, int third){
		if (first<0) { first+=256; }
		if (second<0) { second+=256; }
		if (third<0) { third+=256; }
		return first+(second*0x100)+(third*0x10000);
	}
}
