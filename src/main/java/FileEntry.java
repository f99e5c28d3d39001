/**
 * Holds one block of raw bytes that TextFile.load reads in.
 */
public class FileEntry {
	public byte[] data;
}
