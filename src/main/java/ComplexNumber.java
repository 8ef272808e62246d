/**
 * Holds a complex number as two mutable doubles and returns a new instance from each arithmetic
 * method, so add, multiply and scale leave both this object and their argument unchanged. add sums
 * the matching parts, multiply applies (a+bi)(c+di) = (ac-bd) + (ad+bc)i, so (1,2) times (3,4)
 * gives (-5,10), and scale multiplies both parts by one real factor. The copy constructor reads
 * the other number through its getters, so later setter calls on either object do not affect the
 * other. toString prints "0" when both parts are zero and a single part when the other is zero.
 * When the imaginary part is negative, it joins the two parts with a space so the minus sign
 * shows. Otherwise it puts separator between them. separator is set once at class load by a helper
 * that XORs each char with a key picked by its index modulo 7.
 */
public class ComplexNumber {

	private double real;

	private double imag;
	
	private final static String separator = decode("");

	public ComplexNumber() {
		real = 0;
		imag = 0;
	}

	public ComplexNumber(double real, double imag) {
		this.real = real;
		this.imag = imag;
	}

	public ComplexNumber(ComplexNumber c) {
		this.real = c.getReal();
		this.imag = c.getImag();
	}

	public double getReal() {
		return this.real;
	}

	public double getImag() {
		return this.imag;
	}

	public void setReal(double real) {
		this.real = real;
	}

	public void setImag(double imag) {
		this.imag = imag;
	}

	public ComplexNumber add(ComplexNumber c) {
		ComplexNumber result = new ComplexNumber();
		result.setReal(this.getReal() + c.getReal());
		result.setImag(this.getImag() + c.getImag());
		return result;
	}

	public ComplexNumber multiply(ComplexNumber c) {
		ComplexNumber result = new ComplexNumber();
		result.setReal((this.getReal() * c.getReal()) - (this.getImag() * c.getImag()));
		result.setImag((this.getReal() * c.getImag()) + (this.getImag() * c.getReal()));
		return result;
	}

	public ComplexNumber scale(double d) {
		ComplexNumber c = new ComplexNumber(this);
		c.setReal(c.getReal() * d);
		c.setImag(c.getImag() * d);
		return c;
	}

	@Override
	public String toString() {
		if (this.getReal() == 0) {
			if (this.getImag() == 0)
				return "0";
			return this.getImag() + "";
		}
		if (this.getImag() == 0)
			return this.getReal() + "";
		if (this.getImag() < 0)
			return this.getReal() + " " + this.getImag() + "";
		return this.getReal() + separator + this.getImag() + "";
	}

	// Strings are stored XOR-masked; each char is unmasked with a key depending on its index.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 70;
				break;
			case 1:
				mask = 7;
				break;
			case 2:
				mask = 13;
				break;
			case 3:
				mask = 18;
				break;
			case 4:
				mask = 39;
				break;
			case 5:
				mask = 103;
				break;
			default:
				mask = 29;
				break;
			}
			chars[i] = (char) (chars[i] ^ (105 ^ mask));
			i++;
		}
		return new String(chars).intern();
	}
}
