import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComplexNumberTest {

	@Test
	public void multipliesAddsAndScales() {
		ComplexNumber a = new ComplexNumber(1, 2);
		ComplexNumber b = new ComplexNumber(3, 4);
		ComplexNumber p = a.multiply(b); // (1+2i)(3+4i) = -5+10i
		assertEquals(-5, p.getReal(), 1e-12);
		assertEquals(10, p.getImag(), 1e-12);
		ComplexNumber s = a.add(b).scale(0.5); // (4+6i)/2 = 2+3i
		assertEquals(2, s.getReal(), 1e-12);
		assertEquals(3, s.getImag(), 1e-12);
		assertEquals("2.0 -3.0", new ComplexNumber(2, -3).toString());
	}
}
