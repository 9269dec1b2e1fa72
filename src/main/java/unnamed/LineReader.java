/*
 * Reads lines ended by CR, LF or CRLF from a data stream through an 8192-byte buffer and decodes
 * each as UTF-8, and also hands out raw byte runs through readFully. readLine scans the buffer
 * from position to limit and calls fill only when it is used up, and fill replaces the buffer
 * contents with a fresh read. readFully drains what readLine left buffered before reading the
 * stream directly, so both can be mixed on one stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Buffered line reader over a socket stream that reads what available() reports, or waits for one
 * byte when nothing is pending.
 */
public class LineReader {
	private DataInputStream input;
	private int minLength;
	private int markStart;
	/**
	 * Starting capacity of the accumulator used when a line spans more than one fill.
	 */
	private int initialLength;
	private int position;
	private int limit;
	private byte[] buffer;
	private Thread owner;
	// the last line ended in '\r', whose '\n' may follow
	private boolean more;

	public LineReader(DataInputStream input, Thread thread) {
		this.markStart = -1;
		this.minLength = 0;
		this.initialLength = 80;
		buffer = new byte[8192];
		this.input = input;
		this.owner = thread;
	}

	public void close() throws IOException {
		input.close();
	}

	/**
	 * readLine calls it only once position has reached limit, so overwriting the buffer loses
	 * nothing unread; it returns false at end of stream and then leaves position and limit
	 * unchanged.
	 */
	private boolean fill() throws IOException {
		int neededSize = 8192;
		byte[] chunk = new byte[neededSize];
		int available = 0;
		int bufferOffset = 0;

		if (markStart > -1) {
			int markedBytes = position - markStart;

			if (markedBytes >= minLength) {
				markStart = -2;
				minLength = 0;
				bufferOffset = 0;
			} else {
				if (minLength > buffer.length) {
					byte[] newBuffer = new byte[minLength];
					System.arraycopy(buffer, markStart, newBuffer, 0,
							markedBytes);
					buffer = newBuffer;
				} else {
					System.arraycopy(buffer, markStart, buffer, 0, markedBytes);
				}

				markStart = 0;
				bufferOffset = markedBytes;
				position = markedBytes;
				limit = markedBytes;
			}

		}

		do {
			available = input.available();
			if (available > 0) {
				available = input.read(chunk, 0, Math.min(available, chunk.length));
			} else {
				// with nothing pending, a read of one byte waits for it and sees the end of the
				// stream, which available() does not show
				available = input.read(chunk, 0, 1);
			}
		} while (available == 0);

		if (available > 0) {
			System.arraycopy(chunk, 0, buffer, bufferOffset, available);
			limit = bufferOffset + available;
			position = bufferOffset;
		}

		return available != -1;
	}

	/**
	 * Example: with 10 bytes buffered and 25 needed, the 10 are copied and the remaining 15 are
	 * read straight from the stream.
	 */
	public final void readFully(byte[] bytes) throws IOException {
		int needed = bytes.length;
		int bufferedBytes = 0;
		if (limit - position == 0) {
			input.readFully(bytes);
			return;
		}
		if (limit - position >= needed) {
			System.arraycopy(buffer, position, bytes, 0, needed);
			position += needed;
			return;
		}
		bufferedBytes = limit - position;
		System.arraycopy(buffer, position, bytes, 0, bufferedBytes);
		position = limit;
		input.readFully(bytes, bufferedBytes, needed - bufferedBytes);
	}

	/**
	 * Returns the text before the terminator, without it, or null when the stream ends, dropping
	 * any bytes after the last terminator. Example: for "ABC\r\nDEF\n" the first call returns
	 * "ABC" with more set, and the second skips the '\n' and returns "DEF".
	 */
	public String readLine(boolean dropEol) throws IOException
	{
		int byteCount = 0;
		ByteArrayOutputStream outputStream = null;
		boolean firstRead = true;

		while (position < limit || fill()) {
			byte terminator = 0;
			boolean foundTerminator = false;

			// skip the '\n' left over from a preceding "\r\n"
			if (firstRead && more && buffer[position] == '\n') {
				position++;
			}

			firstRead = false;
			int index = position;
			while (index < limit) {
				terminator = buffer[index];
				if (terminator == '\r' || terminator == '\n') {
					foundTerminator = true;
					break;
				}

				index++;
			}

			// Keeps the line start in a local while the field moves to the terminator, so the
			// decode below still covers the whole line.
			int position = this.position;
			this.position = index;

			if (foundTerminator) {
				String result;
				if (outputStream == null) {
					result = StringCodec.decodeUtf8(buffer, position, index
							- position);
				} else {
					outputStream.write(buffer, position, index - position);
					result = StringCodec.decodeUtf8(outputStream.toByteArray(),
							0, outputStream.size());
				}

				// Steps past the terminator only; after '\r' the '\n' stays buffered until the
				// next call skips it or readFully takes it.
				this.position = this.position + 1;

				more = terminator == '\r';

				return result;
			}

			// No terminator in this chunk: the partial line is saved before fill overwrites the
			// buffer.
			if (outputStream == null) {
				outputStream = new ByteArrayOutputStream(initialLength);
			}
			if (index - position > 0) {
				outputStream.write(buffer, position, index - position);
			}
		}

		return null;
	}

	public String readLine() throws IOException {
		return readLine(false);
	}
}
