/*
 * Computes an MD5 digest step by step. Input bytes are collected into 64-byte blocks, packed
 * little-endian into sixteen words and folded into four chaining words by transform. The running
 * hash lives in initialState. digest copies it into state, pads that copy and appends the bit
 * length, so finishing never changes the running hash and update can go on afterwards. The ready
 * flag on state keeps the finished result until processBytes clears it on the next input.
 * hashString and digestHex show the 16-byte result as lowercase hex.
 */
package unnamed;

public class Md5Digest
{
    /**
     * Holds the running hash that every update feeds. digest only reads it, through copyFrom, and
     * never pads it.
     */
    private DigestState initialState;
    /**
     * Scratch block that bytesToWords reuses for every transform. Each call overwrites it, so
     * transform must use it before the next conversion.
     */
    private int[] blockWords;
    /**
     * Finished copy. digest pads this state, not the running one, and its ready flag says whether
     * its words already hold the digest of all input so far.
     */
    private DigestState state;
    /**
     * Filler that digest draws from: a marker byte followed by zeros, of which digest feeds
     * between 1 and 64 bytes.
     */
    private static final byte[] PADDING;

    public Md5Digest()
    {
        this.state = new DigestState();
        this.blockWords = new int[16];
        this.initialState = new DigestState();
        this.initialState.reset();
        // Starting not ready makes the first digest call finish the hash, even when no input was
        // given.
        this.state.ready = false;
    }

    /**
     * One MD5 step. It adds the mixing function of b, c and d, the message word x and the step
     * constant to a. It rotates the 32-bit sum left by shift, built from the << and >>> halves of
     * the same sum, then adds b. All additions wrap modulo 2^32 in int arithmetic. F takes c where
     * b has a 1 bit and d where b has a 0 bit.
     */
    private static int roundF(int a, int b, int c, int d, int x, int shift, int constant)
    {
        return ((a + ((b&c)|((~b)&d))+x+constant) << shift|(a + ((b&c)
                |((~b)&d))+x+constant)>>>(32-shift))+b;
    }

    /**
     * Same step shape as roundF, using G, which takes b where d has a 1 bit and c where d has a 0
     * bit.
     */
    private static int roundG(int a, int b, int c, int d, int x, int shift, int constant)
    {
        return ((a + ((b&d)|(c&(~d)))+x+constant)<<shift|(a + ((b&d)
			|(c&(~d)))+x+constant)>>>(32-shift))+b;
    }

    /**
     * Same step shape, using the parity b^c^d as the mixing function.
     */
    private static int roundH(int a, int b, int c, int d, int x, int shift, int constant)
    {
		return ((a+((b^c)^d)+x+constant)<<shift|(a+((b^c)^d)+x+constant)
			>>>(32-shift))+b;
    }

    /**
     * Same step shape, using c^(b|~d) as the mixing function.
     */
    private static int roundI(int a, int b, int c, int d, int x, int shift, int constant)
    {
        return ((a + (c^(b|(~d)))+x+constant)<<shift|(a + (c^(b|(~d)))
			+x+constant)>>>(32-shift))+b;
    }

    /**
     * Packs length bytes of input, starting at offset, into blockWords, four bytes per word with
     * the first byte lowest; bytes 01 02 03 04 give 0x04030201. Masking with 255 stops sign
     * extension from spreading into the higher bytes. length must be a multiple of 4 and at most
     * 64, and the range must lie inside input. It returns the shared array, not a copy.
     */
    private int[] bytesToWords(byte[] input, int length, int offset)
    {
        int wordIndex = 0;
        int byteIndex = 0;
        while(byteIndex < length)
        {
            this.blockWords[wordIndex] = input[byteIndex+ offset]&255| ((input[byteIndex + 1 + offset] & 255) << 8)| ((input[byteIndex + 2 + offset] & 255) << 16)| ((input[byteIndex + 3 + offset] & 255) << 24);
            ++wordIndex;
            byteIndex += 4;
        }
        return this.blockWords;
    }

    /**
     * Reverses that packing into a new array, low byte first, so four words give 16 bytes.
     */
    private static byte[] wordsToBytes(int[] words, int length)
    {
        byte[] result = new byte[length];
        int wordIndex = 0;
        int byteIndex = 0;
        while(byteIndex < length)
        {
            result[byteIndex] = (byte)(words[wordIndex]&255);
            result[byteIndex+1] = (byte)(words[wordIndex]>>>8&255);
            result[byteIndex+2] = (byte)(words[wordIndex]>>>16&255);
            result[byteIndex+3] = (byte)(words[wordIndex]>>>24&255);
            ++wordIndex;
            byteIndex += 4;
        }
        return result;
    }

    /**
     * Returns the 16-byte digest of everything passed to update so far, as a new array. When the
     * cached result is out of date, it copies the running state into state, pads it there, appends
     * the length and marks it ready. Repeated calls with no new input reuse the finished words.
     */
    public byte[] digest()
    {
        if(!this.state.ready)
        {
            // copyFrom also carries over the partly filled buffer, which the padding then
            // completes.
            this.state.copyFrom(this.initialState);

            // byteCount already counts bits, because processBytes adds length<<3. It is read
            // before the padding changes it.
            long bitLength = this.state.byteCount;
            // Padding brings the byte count to 56 mod 64, leaving 8 bytes for the length: 3 bytes
            // of input give 64 - 11 = 53 padding bytes, 55 bytes give 1.
            int fillLength1 = (64 - (int)(((this.state.byteCount>>>3)+8L)&63));
            // Empty input gets a fill of 56, so the 8 length bytes close exactly one block. With
            // 56 bytes already buffered the fill is 64, which adds a whole extra block.
            this.processBytes(this.state, PADDING, 0, fillLength1);
            // The 8 length bytes complete the last block and set off its final transform.
            this.appendLength(this.state, bitLength);

            // Set last, because processBytes has just cleared it.
            this.state.ready = true;
        }

        return Md5Digest.wordsToBytes(this.state.words, 16);
    }

    /**
     * One-shot helper: hashes the string's bytes in a fresh instance and returns 32 lowercase hex
     * digits.
     */
    public static String hashString(String text)
    {
        Md5Digest md5 = new Md5Digest();
        md5.update(text);
        return md5.digestHex();
    }

    public String digestHex()
    {
        return Md5Digest.toHex(this.digest());
    }

    /**
     * Writes two lowercase hex digits per byte. Masking with 255 turns negative bytes into 0..255,
     * and the zero prefix keeps values below 16 two digits wide, so 10 becomes 0a.
     */
    private static String toHex(byte[] bytes)
    {
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        int index = 0;
        while(index < bytes.length)
        {
            int value = (bytes[index]&255);
            if(value < 16) {buffer.append("0");}
            buffer.append(Integer.toHexString(value));
            ++index;
        }
        return buffer.toString();
    }

    /**
     * Shows the digest. Because digest works on a copy, this does not end the running hash.
     */
    public String toString()
    {
        return this.digestHex();
    }
    
    /**
     * Runs the 64 MD5 steps on one 16-word block: four rounds of 16 steps using roundF, roundG,
     * roundH and roundI. Each step updates one of a, d, c, b in turn, with the other three passed
     * in rotated order. The rounds read the block words in the orders 0..15, (1+5i) mod 16, (5+3i)
     * mod 16 and 7i mod 16, with the shift and constant given in each call.
     */
    private static void transform(DigestState digestState, int[] block)
    {
        int startA = digestState.words[0];
	   	int startB = digestState.words[1];
	   	int startC = digestState.words[2];
	   	int startD = digestState.words[3];
	   	int firstA = Md5Digest.roundF(startA, startB, startC, startD, block[0], 7, -680876936);
	   	int firstD = Md5Digest.roundF(startD, firstA, startB, startC, block[1], 12, -389564586);
	   	int firstC = Md5Digest.roundF(startC, firstD, firstA, startB, block[2], 17, 606105819);
	   	int firstB = Md5Digest.roundF(startB, firstC, firstD, firstA, block[3], 22, -1044525330);
	   	int a = Md5Digest.roundF(firstA, firstB, firstC, firstD, block[4], 7, -176418897);
	   	int d = Md5Digest.roundF(firstD, a, firstB, firstC, block[5], 12, 1200080426);
	   	int c = Md5Digest.roundF(firstC, d, a, firstB, block[6], 17, -1473231341);
	   	int b = Md5Digest.roundF(firstB, c, d, a, block[7], 22, -45705983);
	   	a = Md5Digest.roundF(a, b, c, d, block[8], 7, 1770035416);
	   	d = Md5Digest.roundF(d, a, b, c, block[9], 12, -1958414417);
	   	c = Md5Digest.roundF(c, d, a, b, block[10], 17, -42063);
	   	b = Md5Digest.roundF(b, c, d, a, block[11], 22, -1990404162);
	   	a = Md5Digest.roundF(a, b, c, d, block[12], 7, 1804603682);
	   	d = Md5Digest.roundF(d, a, b, c, block[13], 12, -40341101);
	   	c = Md5Digest.roundF(c, d, a, b, block[14], 17, -1502002290);
	   	b = Md5Digest.roundF(b, c, d, a, block[15], 22, 1236535329);
	   	a = Md5Digest.roundG(a, b, c, d, block[1], 5, -165796510);
	   	d = Md5Digest.roundG(d, a, b, c, block[6], 9, -1069501632);
	   	c = Md5Digest.roundG(c, d, a, b, block[11], 14, 643717713);
	   	b = Md5Digest.roundG(b, c, d, a, block[0], 20, -373897302);
	   	a = Md5Digest.roundG(a, b, c, d, block[5], 5, -701558691);
	   	d = Md5Digest.roundG(d, a, b, c, block[10], 9, 38016083);
	   	c = Md5Digest.roundG(c, d, a, b, block[15], 14, -660478335);
	   	b = Md5Digest.roundG(b, c, d, a, block[4], 20, -405537848);
	   	a = Md5Digest.roundG(a, b, c, d, block[9], 5, 568446438);
	   	d = Md5Digest.roundG(d, a, b, c, block[14], 9, -1019803690);
	   	c = Md5Digest.roundG(c, d, a, b, block[3], 14, -187363961);
	   	b = Md5Digest.roundG(b, c, d, a, block[8], 20, 1163531501);
	   	a = Md5Digest.roundG(a, b, c, d, block[13], 5, -1444681467);
	   	d = Md5Digest.roundG(d, a, b, c, block[2], 9, -51403784);
	   	c = Md5Digest.roundG(c, d, a, b, block[7], 14, 1735328473);
	   	b = Md5Digest.roundG(b, c, d, a, block[12], 20, -1926607734);
	   	a = Md5Digest.roundH(a, b, c, d, block[5], 4, -378558);
	   	d = Md5Digest.roundH(d, a, b, c, block[8], 11, -2022574463);
	   	c = Md5Digest.roundH(c, d, a, b, block[11], 16, 1839030562);
	   	b = Md5Digest.roundH(b, c, d, a, block[14], 23, -35309556);
	   	a = Md5Digest.roundH(a, b, c, d, block[1], 4, -1530992060);
	   	d = Md5Digest.roundH(d, a, b, c, block[4], 11, 1272893353);
	   	c = Md5Digest.roundH(c, d, a, b, block[7], 16, -155497632);
	   	b = Md5Digest.roundH(b, c, d, a, block[10], 23, -1094730640);
	   	a = Md5Digest.roundH(a, b, c, d, block[13], 4, 681279174);
	   	d = Md5Digest.roundH(d, a, b, c, block[0], 11, -358537222);
	   	c = Md5Digest.roundH(c, d, a, b, block[3], 16, -722521979);
	   	b = Md5Digest.roundH(b, c, d, a, block[6], 23, 76029189);
	   	a = Md5Digest.roundH(a, b, c, d, block[9], 4, -640364487);
	   	d = Md5Digest.roundH(d, a, b, c, block[12], 11, -421815835);
	   	c = Md5Digest.roundH(c, d, a, b, block[15], 16, 530742520);
	   	b = Md5Digest.roundH(b, c, d, a, block[2], 23, -995338651);
	   	a = Md5Digest.roundI(a, b, c, d, block[0], 6, -198630844);
	   	d = Md5Digest.roundI(d, a, b, c, block[7], 10, 1126891415);
	   	c = Md5Digest.roundI(c, d, a, b, block[14], 15, -1416354905);
	   	b = Md5Digest.roundI(b, c, d, a, block[5], 21, -57434055);
	   	a = Md5Digest.roundI(a, b, c, d, block[12], 6, 1700485571);
	   	d = Md5Digest.roundI(d, a, b, c, block[3], 10, -1894986606);
	   	c = Md5Digest.roundI(c, d, a, b, block[10], 15, -1051523);
	   	b = Md5Digest.roundI(b, c, d, a, block[1], 21, -2054922799);
	   	a = Md5Digest.roundI(a, b, c, d, block[8], 6, 1873313359);
	   	d = Md5Digest.roundI(d, a, b, c, block[15], 10, -30611744);
	   	c = Md5Digest.roundI(c, d, a, b, block[6], 15, -1560198380);
	   	b = Md5Digest.roundI(b, c, d, a, block[13], 21, 1309151649);
	   	a = Md5Digest.roundI(a, b, c, d, block[4], 6, -145523070);
	   	d = Md5Digest.roundI(d, a, b, c, block[11], 10, -1120210379);
	   	c = Md5Digest.roundI(c, d, a, b, block[2], 15, 718787259);
	   	b = Md5Digest.roundI(b, c, d, a, block[9], 21, -343485551);
	   	// Feed-forward: the block result is added to the chaining words it started from, wrapping
	   	// modulo 2^32.
	   	digestState.words[0] += a;
	   	digestState.words[1] += b;
	   	digestState.words[2] += c;
	   	digestState.words[3] += d;
	   	return;
    }

    public void update(String text)
    {
        // String.getBytes uses the platform default encoding, so non-ASCII text may give different
        // bytes, and so a different hash, on different devices.
        this.updateBytes(text.getBytes());
        return;
    }

    /**
     * Feeds the bit length as 8 bytes, lowest first; a 3-byte input gives 24 followed by seven
     * zeros.
     */
    private void appendLength(DigestState target, long bitLength)
    {
        long byte0 = bitLength>>>0L&255;
        long byte1 = bitLength>>>8L&255;
        long byte2 = bitLength>>>0x10&255;
        long byte3 = bitLength>>>0x18&255;
        long byte4 = bitLength>>>32&255;
        long byte5 = bitLength>>>40&255;
        long byte6 = bitLength>>>0x30&255;
        long byte7 = bitLength>>>56&255;
        byte[] lengthBytes = new byte[]{(byte)((int)byte0), (byte)((int)byte1), (byte)((int)byte2), (byte)((int)byte3), (byte)((int)byte4), (byte)((int)byte5), (byte)((int)byte6), (byte)((int)byte7)};
        this.processBytes(target, lengthBytes, 0, 8);
        return;
    }

    public void updateBytes(byte[] input)
    {
        this.updateRange(input, 0, input.length);
        return;
    }

    /**
     * Feeds the running state. processBytes cuts short a range that runs past the end of input.
     */
    public void updateRange(byte[] input, int offset, int length)
    {
        this.processBytes(this.initialState, input, offset, length);
        return;
    }

    /**
     * Appends bytes to target's 64-byte buffer and transforms each block it completes. The buffer
     * is topped up and hashed first, then whole 64-byte chunks are hashed straight from input, and
     * the leftover tail goes to the start of the buffer. With 60 bytes buffered and 100 given, 4
     * bytes fill the buffer, bytes 4..67 form the next block, and bytes 68..99 leave 32 bytes
     * buffered.
     */
    private void processBytes(DigestState target, byte[] input, int offset, int length)
    {
        int index = 0;
        // Any new input, to either state, makes the cached digest out of date.
        this.state.ready = false;
        if((length + offset) > input.length)
        {
            length = input.length - offset;
        }
        // Bytes already waiting in the buffer, 0..63, worked out from the bit count.
        int bufferIndex = 63&(int)(target.byteCount>>>3);
        // The count is kept in bits, eight per byte.
        target.byteCount += (length<<3);
        int partLength = 64 - bufferIndex;
        if(length >= partLength)
        {
            System.arraycopy(input, offset, target.buffer, bufferIndex, partLength);
            Md5Digest.transform(target, this.bytesToWords(target.buffer, 64, 0));
			index = partLength;
			// Another chunk is hashed only while a full 64 bytes remain past index.
			if(index + 63 < length)
			{
				while(true)
				{
			        Md5Digest.transform(target, this.bytesToWords(input, 64, index + offset));
					index += 64;
					if(index + 63 >= length)
						break;
				}
			}
            // The transform emptied the buffer, so the tail is stored from position 0.
            bufferIndex = 0;
        }
		else
		{
			index = 0;
		}
        // Copies the unhashed tail, or the whole input when it did not fill the buffer.
        if(index < length)
        {
            int start = index;
			for(; index < length; ++index)
			{
			    target.buffer[bufferIndex + index - start] = input[index + offset];
			}
        }
        return;
    }

    static
    {
        PADDING = new byte[]{-128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
    
    /**
     * One hash state: four chaining words, up to 63 waiting input bytes in buffer, the bit count
     * of all input so far, and a ready flag. Only the state field's copy is read for that flag.
     */
    private class DigestState
    {
        /**
         * Counts bits, not bytes: processBytes adds eight per byte.
         */
        public long byteCount;
        public byte[] buffer;
        public int[] words;
        private final Md5Digest owner;
        public boolean ready;

   		public DigestState()
   		{
			this.ready = true;
   			this.words = new int[4];
   			this.buffer = new byte[64];
			this.owner = Md5Digest.this;
			this.reset();
			return;
   		}

        /**
         * Copies every field, so this copy can be padded without touching other. Both arrays have
         * fixed lengths, 64 and 4.
         */
        public void copyFrom(DigestState other)
        {
			System.arraycopy(other.buffer, 0, this.buffer, 0, this.buffer.length);
			System.arraycopy(other.words, 0, this.words, 0, this.words.length);
			this.ready = other.ready;
			this.byteCount = other.byteCount;
			return;
        }

		/**
		 * Loads the fixed starting chaining words and zeroes the count. Old buffer bytes stay in
		 * place, but with a zero count they are treated as empty and overwritten.
		 */
		public void reset()
		{
	        this.words[0] = 1732584193;
	        this.words[1] = -271733879;
	        this.words[2] = -1732584194;
	        this.words[3] = 271733878;
	        this.byteCount = 0;
			return;
		}
    }
}
