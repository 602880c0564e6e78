/*
 * Tests Utils.calculate without Android: the cases cover implicit products, rounding to ten places
 * and plain formatting of large results, and each bad input doubles as the assertion message so a
 * failure names it.
 */
package sellarix.akkaproductions.com;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void calculateFormatsAndErrors() {
        assertEquals("14", Utils.calculate("2(3+4)"));
        assertEquals("-2", Utils.calculate("-5+3"));
        assertEquals("2", Utils.calculate("4÷2"));
        assertEquals("0.3333333333", Utils.calculate("1÷3"));
        assertEquals("0.3", Utils.calculate("0.1+0.2"));
        assertEquals("1000000000000", Utils.calculate("1000000×1000000"));
        for (String bad : new String[] {"", "5+", "2(3", "1.2.3", "1÷0"}) {
            assertEquals(bad, "", Utils.calculate(bad));
        }
    }
}
