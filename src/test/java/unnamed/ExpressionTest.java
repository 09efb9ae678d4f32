/*
 * Checks Expression.parse, evaluate and format against operator precedence, right-associative
 * powers, syntax errors, division by zero and a large asinh argument.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The calculator tool's rules (job 49): precedence, right-to-left powers, errors. */
public class ExpressionTest {

    private static double eval(String text) throws ExpressionSyntaxException {
        // evaluate is given an empty array, because none of these expressions uses variables.
        return Expression.parse(text).root.evaluate(new double[0]);
    }

    @Test
    public void precedenceAndAssociativity() throws Exception {
        assertEquals(14d, eval("2+3*4"), 1e-9);
        // 2^(3^2) = 2^9 = 512, whereas (2^3)^2 would be 64.
        assertEquals(512d, eval("2^3^2"), 1e-9);
        // The power binds tighter than unary minus: −(2²) = −4.
        assertEquals(-4d, eval("-2^2"), 1e-9);
        assertEquals(20d, eval("(2+3)*4"), 1e-9);
    }

    @Test(expected = ExpressionSyntaxException.class)
    public void malformedInputIsRefused() throws Exception {
        Expression.parse("2+*");
    }

    @Test
    public void divisionByZeroGivesNoResult() throws Exception {
        // format returns null for the infinite result of 1/0.
        assertNull(Expression.format(eval("1/0"), 12, '.'));
    }

    @Test
    public void inverseHyperbolicSineOfALargeNegativeIsFinite() throws Exception {
        // asinh(−1e8) ≈ −ln(2e8); formatting at 12 digits gives "-19.1138279245".
        assertEquals("-19.1138279245", Expression.format(eval("asinh(-100000000)"), 12, '.'));
    }
}
