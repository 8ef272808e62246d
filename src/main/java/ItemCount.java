/**
 * Pairs a SizeUnit with an int count, both fixed at construction, and renders them as the first
 * label, the part, the second label and then the count. The two labels are built once in the
 * static initializer. It walks a packed string whose first chunk is 16 chars long and where each
 * later chunk's length is the char just before that chunk. Each chunk is unmasked by decode, which
 * XORs each char with a key picked by its index modulo 7. The results go into a two-slot array
 * that is pre-filled with empty strings.
 */
class ItemCount {

	private SizeUnit part;

	private int count;
	
	private static final String labels[];

	public ItemCount(SizeUnit part, int count) {
		super();
		this.part = part;

		this.count = count;
	}

	public SizeUnit getPart() {
		return part;
	}

	public int getCount() {
		return count;
	}

	@Override
	public String toString() {
		return labels[0] + part + labels[1] + count;
	}

	// Labels are stored as length-prefixed chunks, each XOR-masked.
	static {
		String[] lab = new String[2];
		java.util.Arrays.fill(lab, "");
		int count = 0;
		String data = "";
		int length = data.length();
		int step = 16;
		int start = -1;
		while (length > 0) {
			start++;
			lab[count++] = decode(data.substring(start, start + step));
			if ((start += step) < length) {
				step = data.charAt(start);
			} else {
				break;
			}
		}

		labels = lab;
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 101;
				break;
			case 1:
				mask = 41;
				break;
			case 2:
				mask = 27;
				break;
			case 3:
				mask = 31;
				break;
			case 4:
				mask = 98;
				break;
			case 5:
				mask = 61;
				break;
			default:
				mask = 35;
				break;
			}
			chars[i] = (char) (chars[i] ^ (8 ^ mask));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

}
