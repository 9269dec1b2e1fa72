/*
 * Static helpers that convert strings to and from percent-escaped text, UTF-8 bytes and big-endian
 * UTF-16 bytes. percentDecode reverses percentEncode's escapes by way of parseHex. decodeUtf8 and
 * toUtf8Bytes convert between surrogate pairs and four-byte sequences, and readUtf16Chars reads
 * back what toUtf16Bytes writes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public class StringCodec {

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	public static String percentEncode(String input) {
		StringBuffer buffer = new StringBuffer(32);
		int length = input.length();

		for (int i = 0; i < length; ++i) {
			char ch = input.charAt(i);
			// Only control characters, space and '%' are escaped; ch is at most 37 here, so two
			// hex digits suffice, and space becomes %20 while '%' becomes %25.
			if (ch <= 32 || ch == 37) {
				buffer.append("%").append(HEX_DIGITS.charAt(ch / 16)).append(HEX_DIGITS.charAt(ch % 16));
			} else {
				buffer.append(ch);
			}
		}

		return buffer.toString();
	}

	public static String percentDecode(String input) {
		String decoded = input;

		// Searching again from percent+1 skips the character just inserted, so "%2541" decodes to
		// "%41" rather than "A"; each '%' needs two characters after it or substring throws.
		for (int percent = decoded.indexOf("%"); percent != -1; percent = decoded.indexOf("%", percent + 1)) {
			char ch = (char) parseHex(decoded.substring(percent + 1, percent + 3));
			decoded = new StringBuffer().append(decoded.substring(0, percent)).append(ch).append(decoded.substring(percent + 3)).toString();
		}

		return decoded;
	}

	public static String decodeUtf8(byte[] input, int offset, int length)
			throws IOException {

		int end = offset + length;
		StringBuffer result = new StringBuffer();
		int pos = offset;

		while (pos < end) {

			int codepoint = -1;
			// A lead byte that matches no branch, such as a lone continuation byte, leaves
			// codepoint at -1, which is appended as the char U+FFFF.
			int lead = input[pos++] & 255;

			if ((lead & 128) == 0) {
				codepoint = lead;
			} else if ((lead & 248) == 240) {
				int value = (lead & 7) << 18;

				int next = input[pos++] & 255;
				// Every continuation byte must have the form 10xxxxxx, or an IOException is
				// thrown.
				if ((next & 192) != 128) {
					throw new IOException("Invalid UTF-8 format");
				}

				value += (next & 63) << 12;
				next = input[pos++] & 255;

				if ((next & 192) != 128) {
					throw new IOException("Invalid UTF-8 format");
				}

				value += (next & 63) << 6;
				next = input[pos++] & 255;

				if ((next & 192) != 128) {
					throw new IOException("Invalid UTF-8 format");
				}

				codepoint = value + (next & 63);
			} else if ((lead & 240) == 224) {

				int value = (lead & 31) << 12;

				int next = input[pos++] & 255;
				if ((next & 192) != 128) {
					throw new IOException("Invalid UTF-8 format");
				}

				value += (next & 63) << 6;
				next = input[pos++] & 255;

				if ((next & 192) != 128) {
					throw new IOException("Invalid UTF-8 format");
				}

				codepoint = value + (next & 63);

			} else if ((lead & 224) == 192) {
	
				int value = (lead & 31) << 6;

				int next = input[pos++] & 255;
				if ((next & 192) != 128) {
					throw new IOException("Invalid UTF-8 format");
				}

				codepoint = value + (next & 63);
			}

			// A code point past U+FFFF takes a surrogate pair.
			if (codepoint > 0xFFFF) {
				// For U+1F600 this appends 0xD83D, and the low half below becomes 0xDE00.
				result.append((char) (0xD800 + ((codepoint - 0x10000) >> 10)));
				codepoint = 0xDC00 + (codepoint & 0x3FF);
			}
			char ch = (char) codepoint;
			result.append(ch);
		}

		String text = result.toString();

		return text;
	}

	public static byte[] toUtf8Bytes(String input) {
		int chars = input.length();
		// Four bytes per char is the most any char can need here, so writes never check for room.
		byte[] raw = new byte[chars << 2];
		int used = 0;

		for (int i = 0; i < chars; ++i) {
			int next = input.charAt(i);
			// a surrogate pair is one code point past U+FFFF
			if (next >= 0xD800 && next < 0xDC00 && i + 1 < chars) {
				next = 0x10000 + ((next - 0xD800) << 10) + (input.charAt(++i) - 0xDC00);
			}
			if (next < 128) {
				raw[used++] = (byte) next;
			} else if (next < 2048) {
				// For 'é' (0xE9) this writes 0xC3 then 0xA9.
				raw[used++] = (byte) (next >> 6 & 31 | 192);
				raw[used++] = (byte) (next & 63 | 128);
			} else if (next < 65536) {
				raw[used++] = (byte) (next >> 12 & 15 | 224);
				raw[used++] = (byte) (next >> 6 & 63 | 128);
				raw[used++] = (byte) (next & 63 | 128);
			} else if (next < 2097152) {
				raw[used++] = (byte) (next >> 18 & 7 | 240);
				raw[used++] = (byte) (next >> 12 & 63 | 128);
				raw[used++] = (byte) (next >> 6 & 63 | 128);
				raw[used++] = (byte) (next & 63 | 128);
			}
		}

		// Trims the oversized buffer to the bytes actually written.
		byte[] bytes = new byte[used];
		for (int j = 0; j < used; ++j) {
			bytes[j] = raw[j];
		}

		return bytes;
	}

	public static int parseHex(String hex) {
		hex = hex.toUpperCase();
		int result = 0;

		for (int i = 0; i < hex.length(); ++i) {
			// Subtracting 48 maps '0' to '9' onto 0 to 9, and letters lose 7 more, so 'A' (65)
			// gives 10; other characters are not rejected.
			int digit = hex.charAt(i) - 48;
			if (digit > 9) {
				digit -= 7;
			}

			result = result * 16 + digit;
		}

		return result;
	}

	public static byte[] toUtf16Bytes(String input) {
		byte[] pair = new byte[2];
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		for (int i = 0; i < input.length(); ++i) {
			char ch = input.charAt(i);
			if (ch > 127) {
				// Each char becomes two bytes, high byte first, the order that
				// DataInputStream.readChar expects in readUtf16Chars.
				pair[0] = (byte) (ch >> 8 & 255);
				pair[1] = (byte) (ch & 255);
			} else {
				pair[0] = 0;
				pair[1] = (byte) (ch & 255);
			}

			output.write(pair, 0, 2);
		}

		return output.toByteArray();
	}

	public static String readUtf16Chars(byte[] input) {
		StringBuffer result = new StringBuffer();
		ByteArrayInputStream byteStream = new ByteArrayInputStream(input);
		DataInputStream reader = new DataInputStream(byteStream);
		try {
			while (true) {
				// Reads until EOFException ends the loop; a trailing odd byte is dropped because
				// readChar needs two.
				result.append(reader.readChar());
			}
		} catch (EOFException endEx) {
		} catch (IOException readEx) {
		}
		try {
			reader.close();
		} catch (IOException closeEx) {
		}

		return result.toString();
	}

}
