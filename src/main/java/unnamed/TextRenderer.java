/*
 * Measures and draws word-wrapped text in which codes from XIM.emoticonCodes take 15 pixels as
 * images. layoutLine finds where one line ends and the next begins. countLines and drawWrappedText
 * both call it in a loop, copying state[2] into state[0], until a line end reaches the text
 * length. tileImage and the two colors must be set before drawWrappedText uses flag 2 or flag 1.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import zenvilor.xim.XIM;

public class TextRenderer {
	private static final char[] ellipsis = new char[]{'.', '.', '.'};
	public static int highlightColor;
	public static int textColor;
	public static Image tileImage;

	/**
	 * Tiles right to left from x+w, with bottom edges on y (anchor 36 is BOTTOM|LEFT), clipped to
	 * columns x to x+w. With x 0, w 40 and a 16-pixel tile, it draws at 24, 8 and -8, then
	 * restores the caller's clip.
	 */
	public static void drawTiledRow(Graphics graphics, int x, int y, int w) {
		int tileWidth = TextRenderer.tileImage.getWidth();
		int clipX = graphics.getClipX();
		int clipWidth = graphics.getClipWidth();
		int clipY = graphics.getClipY();
		int clipHeight = graphics.getClipHeight();
		graphics.clipRect(x, clipY, w, clipHeight);
		int tileX = x + w - tileWidth;
		x -= tileWidth;
		while(tileX > x) {
			graphics.drawImage(TextRenderer.tileImage, tileX, y, 36);
			tileX -= tileWidth;
		}

		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	// state: [0] line start, [1] line end, [2] next line start, [3] max width, [4] max height,
	// [5] line height, [6] line number, [7] flags, [8] start offset, [9] ellipsis width, [10] line width
	private static boolean layoutLine(String text, Font font, int[] state) {
		// Returns true only when flag 4 cut the line for an ellipsis. Example: max width 35,
		// offset 0, 10-pixel letters and text "ab cd". The letter c raises the width to 40, so the
		// line ends at the space (end 2, next 3) and the next line starts at "cd".
		String[] codes = XIM.emoticonCodes;
		String triggers = "(*+8:;<^|";
		char[] chars = text.toCharArray();
		int pos = state[0];
		boolean truncated = false;
		int sawSpace = 0;
		state[10] = 0;
		while(pos < chars.length) {
			// A line feed or U+2029 ends the line, and the next line starts just past it.
			if((chars[pos] == 10) || (chars[pos] == 8233)) {
				state[1] = pos;
				state[2] = pos + 1;
				break;
			}

			if(chars[pos] == 32) {
				state[1] = pos;
				state[2] = pos + 1;
				sawSpace = 1;
			}
			else if(chars[pos] == 13) {
				++pos;
				continue;
			}

			int codeIndex = codes.length - 1;
			int codeLength = -1;
			// Codes are tried only at a trigger character, from the last entry backward. A match
			// adds 15 pixels, and pos moves to the code's last character.
			if(triggers.indexOf(chars[pos]) != -1) {
				while(codeIndex >= 0) {
					if(text.startsWith(codes[codeIndex], pos)) {
						codeLength = codes[codeIndex].length();
						break;
					}

					--codeIndex;
				}
			}

			if(codeLength != -1) {
				state[10] += 15;
				pos += codeLength - 1;
			}
			else {
				state[10] += font.charWidth(chars[pos]);
			}

			// Under flag 4, the cut happens when the next line would pass maxHeight and this
			// character plus the ellipsis would overflow the width. The line then ends before this
			// character, and the ellipsis width is added.
			if(((state[7] & 4) == 4) && ((state[6] + 1)*state[5] > state[4]) && (state[10] + state[8] + state[9] > state[3])) {
				state[10] += state[9];
				state[1] = pos;
				state[2] = pos;
				truncated = true;
				break;
			}

			// When the width overflows with no space seen, a line that begins after a start offset
			// is left empty, so its text moves down. Otherwise the line breaks before this
			// character, or before the whole emoticon code.
			if(state[8] + state[10] > state[3]) {
				if(sawSpace == 0) {
					if(state[8] > 0) {
						state[1] = state[0];
						state[2] = state[0];
					}
					else if(codeLength == -1) {
						state[1] = pos;
						state[2] = pos;
					}
					else {
						state[1] = pos - codeLength + 1;
						state[2] = pos - codeLength + 1;
					}
				}

				return truncated;
			}

			++pos;
		}

		// The text ran out, so the line ends at the text length, which stops the callers' loops.
		// state[2] keeps its earlier value.
		state[1] = pos;
		return truncated;
	}

	/**
	 * Counts lines with flags 0, so there is no height limit and no ellipsis. Only the first line
	 * is shifted by startOffset, and empty text gives 0.
	 */
	public static int countLines(String text, int startOffset, int maxWidth, Font font) {
		char[] chars = text.toCharArray();
		int lines = 0;
		if((chars != null) && (chars.length != 0)) {
			int[] state = new int[11];
			state[5] = font.getHeight();
			state[3] = maxWidth;
			state[7] = 0;
			state[9] = font.charsWidth(TextRenderer.ellipsis, 0, 3);
			state[0] = 0;
			state[1] = 0;
			state[2] = 0;
			state[8] = startOffset;
			state[10] = 0;
			do {
				++lines;
				state[6] = lines;
				TextRenderer.layoutLine(text, font, state);
				state[0] = state[2];
				state[8] = 0;
			}
			while(state[1] < chars.length);

			return lines;
		}

		return lines;
	}

	/**
	 * Draws with bottom-left anchors, the first line's bottom at lineHeight, and x offsetting only
	 * the first line. A maxLines of -1 means 9999. Returns the width measured for the last line
	 * laid out, or 0 when maxWidth is not positive or the text is null or empty.
	 */
	public static int drawWrappedText(String text, Font font, Graphics graphics, int maxWidth, int maxHeight, int x, int flags, int skipLines, int maxLines) {
		int lineBottom;
		String[] codes = XIM.emoticonCodes;
		Image emoticons = XIM.emoticonImage;
		String triggers = "(*+8:;<^|";
		int codeCount = codes.length;
		if(maxLines == -1) {
			maxLines = 9999;
		}

		if((maxWidth > 0) && ((text != null) && (text.length() != 0))) {
			int clipX = graphics.getClipX();
			int clipY = graphics.getClipY();
			int clipWidth = graphics.getClipWidth();
			int clipHeight = graphics.getClipHeight();
			if(text == null) {
				text = "";
			}

			Font oldFont = graphics.getFont();
			if(oldFont != font) {
				graphics.setFont(font);
			}

			char[] chars = text.toCharArray();
			int lineHeight = font.getHeight();
			int[] state = new int[11];
			state[5] = lineHeight;
			state[3] = maxWidth;
			state[4] = maxHeight;
			state[7] = flags;
			state[9] = font.charsWidth(TextRenderer.ellipsis, 0, 3);
			state[0] = 0;
			state[1] = 0;
			state[2] = 0;
			state[8] = x;
			int lineNo = 0;
			lineBottom = 0;
			do {
				++lineNo;
				lineBottom += lineHeight;
				// Stops before a line whose bottom would pass maxHeight. Skipped lines reset
				// lineBottom, so they use up no height.
				if(lineBottom > maxHeight) {
					break;
				}

				// the ellipsis check counts the drawn lines, as lineBottom does
				state[6] = lineNo - skipLines;
				boolean truncated = TextRenderer.layoutLine(text, font, state);
				int lineStart = state[0];
				int lineEnd = state[1];
				int nextStart = state[2];
				// Skipped lines are laid out only to move state[0] forward; nothing is drawn.
				if(lineNo <= skipLines) {
					state[0] = nextStart;
					state[8] = 0;
					x = 0;
					lineBottom = 0;
				}
				else {
					if(lineNo - skipLines > maxLines) {
						break;
					}

					// An empty line, such as one a start offset pushed down, draws nothing but
					// still advances.
					if(lineEnd > lineStart) {
						// Flag 1 fills the line's measured width in the current color, which is
						// the caller's color at first and highlightColor after each line. The text
						// is then drawn in textColor.
						if((flags & 1) == 1) {
							graphics.fillRect(x, lineBottom - lineHeight, state[10], lineHeight);
							graphics.setColor(TextRenderer.textColor);
						}

						if((flags & 2) == 2) {
							TextRenderer.drawTiledRow(graphics, x, lineBottom, state[10]);
						}

						int pos = lineStart;
						while(pos < lineEnd) {
							if(triggers.indexOf(chars[pos]) != -1) {
								int code = 0;
								while(code < codeCount) {
									if(text.startsWith(codes[code], pos)) {
										pos += codes[code].length() - 1;
										// The emoticon image is read as a grid of 16-pixel cells,
										// with 7 codes per row for device model 3 and 10
										// otherwise. A 13x13 clip shows one cell, and x advances
										// 15 to match layoutLine.
										if(XIM.deviceModel == 3) {
											graphics.setClip(clipX + x + 2, clipY + lineBottom - lineHeight - 24 + 5 + graphics.getTranslateY(), 13, 13);
											graphics.drawImage(emoticons, x - ((code%7 << 4) + 2) + 1, lineBottom - lineHeight - (code/7 << 4) - 2, 20);
										}
										else if(XIM.deviceModel == 4) {
											graphics.setClip(clipX + x + 1, clipY + lineBottom - lineHeight - 22 + graphics.getTranslateY(), 13, 13);
											graphics.drawImage(emoticons, x - ((code%10 << 4) + 2), lineBottom - lineHeight - (code/10 << 4) - 2, 20);
										}
										else {
											graphics.setClip(clipX + x + 1, clipY + lineBottom - lineHeight - 24 + graphics.getTranslateY() + 26, 13, 13);
											graphics.drawImage(emoticons, x - ((code%10 << 4) + 2), lineBottom - lineHeight - (code/10 << 4) - 2 + 2, 20);
										}

										graphics.setClip(clipX, clipY, clipWidth, clipHeight);
										x += 15;
										break;
									}

									++code;
								}

								if((code >= codeCount) && (chars[pos] != 13)) {
									graphics.drawChar(chars[pos], x, lineBottom, 36);
									x += font.charWidth(chars[pos]);
								}
							}
							else if(chars[pos] != 13) {
								graphics.drawChar(chars[pos], x, lineBottom, 36);
								x += font.charWidth(chars[pos]);
							}

							++pos;
						}

						if(truncated) {
							graphics.drawChars(TextRenderer.ellipsis, 0, 3, x, lineBottom, 36);
						}
					}

					if((flags & 1) == 1) {
						graphics.setColor(TextRenderer.highlightColor);
					}

					state[0] = nextStart;
					state[8] = 0;
					x = 0;
				}
			}
			while(state[1] < chars.length);

			// Restores the caller's font; the clip was already restored after each emoticon.
			graphics.setFont(oldFont);
			return state[10];
		}

		return 0;
	}
}
