/*
 * A recursive-descent parser turns calculator text into a tree of Node objects, with one parse
 * method per precedence level that calls the next tighter level for its operands. pos is the
 * cursor they all share. parse must come first: it fills root and rejects leftover text. Node is
 * an inner class, so evaluating reads the owning expression's answer and angleMode when evaluate
 * runs, and these can be set after parsing.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The calculator's expression: parse() builds the tree in root, root.evaluate() computes it.
 * Precedence, lowest first: + and -, then ×, ÷, mod and implied multiplication (2π, 3(4)), then
 * a sign, then ^ (right to left), then the postfix ! and %. Unclosed brackets are closed at the
 * end. Trigonometry follows angleMode (0 degrees, 1 radians, 2 grads); "Ans" is answer.
 */
public final class Expression {
    /**
     * Read by toRadians and fromRadians; any value other than 0 or 1 counts as grads.
     */
    public int angleMode;
    /**
     * Read when a kind 1 node is evaluated, not when the text is parsed.
     */
    public double answer;
    /**
     * Set only by parse; null on an Expression built with the constructor alone.
     */
    public Node root;
    public final String text;
    /**
     * Each parse method leaves it just after the text it consumed.
     */
    public int pos;

    public Expression(String text) {
        this.text = text;
    }

    public static Expression parse(String text) throws ExpressionSyntaxException {
        Expression expression = new Expression(text);
        expression.root = expression.parseSum();
        expression.skipSpaces();
        // Only spaces may follow the top-level sum, so "2)" stops at the ')' and fails as
        // Unexpected ')'.
        if (expression.pos < text.length()) {
            throw new ExpressionSyntaxException("Unexpected '" + text.charAt(expression.pos) + "'");
        }
        return expression;
    }

    /**
     * Rounds to the given significant digits. Very large or small values use E notation, e.g.
     * 1.5E20. NaN and infinities (a math error) give null.
     */
    public static String format(double value, int digits, char decimalSeparator) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return null;
        // Zero would fail the size >= 1e-6 test below and take the E-notation path, so it is
        // answered here.
        if (value == 0d) return "0";
        // new BigDecimal(double) keeps the exact binary value, so 0.1 is 0.1000000000000000055…;
        // rounding to 10 digits and stripping zeros gives back 0.1.
        BigDecimal rounded = new BigDecimal(value).round(new MathContext(digits)).stripTrailingZeros();
        double size = Math.abs(value);
        // Plain form only from 1e-6 to below 10^digits; 1.5e20 with 10 digits comes out of
        // BigDecimal as 1.5E+20 and becomes 1.5E20.
        String result = size >= 1e-6 && size < Math.pow(10, digits)
            ? rounded.toPlainString() : rounded.toString().replace("E+", "E");
        // The separator swap comes last so it also covers the E form, e.g. 1,5E20.
        return result.replace('.', decimalSeparator);
    }

    public final void skipSpaces() {
        while (pos < text.length() && text.charAt(pos) == ' ') pos++;
    }

    // Consumes token when the text continues with it.
    public final boolean take(String token) {
        // Spaces are skipped even when the token does not match, so pos can move on a false
        // result.
        skipSpaces();
        if (text.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    /**
     * A loop, not right recursion, so subtraction groups left to right: 8-3-2 is (8-3)-2 = 3.
     */
    public final Node parseSum() throws ExpressionSyntaxException {
        Node left = parseProduct();
        while (true) {
            if (take("+")) left = new Node((byte) 2, left, parseProduct());
            else if (take("-") || take("\u2212")) left = new Node((byte) 3, left, parseProduct());
            else return left;
        }
    }

    /**
     * When no ×, ÷ or mod follows but an operand starts, the two are multiplied, so 2π and 3(4)
     * become kind 4 nodes; right operands come from parseUnary, so 2×-3 works.
     */
    public final Node parseProduct() throws ExpressionSyntaxException {
        Node left = parseUnary();
        while (true) {
            if (take("*") || take("\u00d7")) left = new Node((byte) 4, left, parseUnary());
            else if (take("/") || take("\u00f7")) left = new Node((byte) 5, left, parseUnary());
            else if (take("mod")) left = new Node((byte) 6, left, parseUnary());
            else if (startsOperand()) left = new Node((byte) 4, left, parseUnary());
            else return left;
        }
    }

    /**
     * '.', ',' and '-' do not start an operand here: "2-3" stays a subtraction, and "2 .5" is left
     * over and rejected by parse.
     */
    public final boolean startsOperand() {
        skipSpaces();
        if (pos >= text.length()) return false;
        char c = text.charAt(pos);
        return Character.isDigit(c) || c == '(' || c == '\u221a' || c == '\u03c0'
            || (Character.isLetter(c) && !text.startsWith("mod", pos));
    }

    public final Node parseUnary() throws ExpressionSyntaxException {
        // A sign binds looser than ^: -2^2 is -(2^2) = -4.
        if (take("-") || take("\u2212")) return new Node((byte) 7, parseUnary(), null);
        // A unary plus adds no node.
        if (take("+")) return parseUnary();
        return parsePower();
    }

    public final Node parsePower() throws ExpressionSyntaxException {
        Node base = parsePostfix();
        // The exponent comes through parseUnary, which returns here, so 2^3^2 is 2^9 = 512 and
        // 2^-1 is 0.5.
        if (take("^")) return new Node((byte) 8, base, parseUnary());
        return base;
    }

    /**
     * Postfix marks stack left to right: 3!! is 6! = 720, and 50%% is 0.005.
     */
    public final Node parsePostfix() throws ExpressionSyntaxException {
        Node node = parsePrimary();
        while (true) {
            if (take("!")) node = new Node((byte) 9, node, null);
            else if (take("%")) node = new Node((byte) 10, node, null);
            else return node;
        }
    }

    public final Node parsePrimary() throws ExpressionSyntaxException {
        skipSpaces();
        // Reached when text ends where an operand is needed, e.g. "5+".
        if (pos >= text.length()) throw new ExpressionSyntaxException("Missing operand");
        char c = text.charAt(pos);
        if (Character.isDigit(c) || c == '.' || c == ',') return parseNumber();
        if (take("(")) return parseBracket();
        // √ takes a whole unary term, so √4^2 is √16 = 4.
        if (take("\u221a")) return new Node("sqrt", parseUnary());
        if (take("\u03c0")) return new Node(Math.PI);
        if (Character.isLetter(c)) {
            // The whole run of letters is one name, so "sinx" and "pie" are unknown names, not
            // products.
            int start = pos;
            while (pos < text.length() && Character.isLetter(text.charAt(pos))) pos++;
            String name = text.substring(start, pos);
            switch (name) {
                case "pi":
                    return new Node(Math.PI);
                case "e":
                    return new Node(Math.E);
                case "Ans":
                case "ans":
                    // Ans becomes a kind 1 node, so answer is read at evaluation time.
                    return new Node((byte) 1, null, null);
                case "sin": case "cos": case "tan": case "asin": case "acos": case "atan":
                case "sinh": case "cosh": case "tanh": case "asinh": case "acosh": case "atanh":
                case "log": case "ln": case "sqrt": case "cbrt": case "abs":
                    // With a bracket, the argument is the bracketed sum and sin(30)^2 squares the
                    // sine; without one, only the next unary term counts, so ln 2^3 is ln 8 and
                    // sin 30+1 adds 1 after the sine.
                    if (take("(")) return new Node(name, parseBracket());
                    return new Node(name, parseUnary());
                default:
                    throw new ExpressionSyntaxException("Unknown name " + name);
            }
        }
        throw new ExpressionSyntaxException("Unexpected '" + c + "'");
    }

    // The closing bracket may be left out at the very end.
    public final Node parseBracket() throws ExpressionSyntaxException {
        // A missing ')' is accepted only at the end of the text: 2×(3+4 gives 14.
        Node inner = parseSum();
        if (!take(")")) {
            skipSpaces();
            if (pos < text.length()) throw new ExpressionSyntaxException("Missing )");
        }
        return inner;
    }

    // Digits with '.' or ',' as the decimal point and an optional E exponent (1.5E-3).
    public final Node parseNumber() throws ExpressionSyntaxException {
        // Every '.' and ',' is taken as part of the number, so "1,000" is 1 and "1.2.3" fails
        // later as a bad number.
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.' || text.charAt(pos) == ',')) pos++;
        // Only an uppercase E starts an exponent; lowercase e is Euler's number, so 2e is 2×e.
        if (pos < text.length() && text.charAt(pos) == 'E') {
            int mark = pos++;
            if (pos < text.length() && (text.charAt(pos) == '-' || text.charAt(pos) == '+' || text.charAt(pos) == '\u2212')) pos++;
            if (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) pos++;
            } else {
                // Without digits after the E, pos goes back to the E; "2E" then fails as the
                // unknown name E.
                pos = mark;
            }
        }
        try {
            // ',' becomes '.' and U+2212 becomes '-' so parseDouble accepts the text: 1,5E−3 is
            // 0.0015.
            return new Node(Double.parseDouble(text.substring(start, pos).replace(',', '.').replace('\u2212', '-')));
        } catch (NumberFormatException ex) {
            throw new ExpressionSyntaxException("Bad number " + text.substring(start, pos));
        }
    }

    /**
     * Converts an input angle for Math's trig functions; in grads (400 per turn), 100 gives π/2.
     */
    public final double toRadians(double angle) {
        return angleMode == 0 ? Math.toRadians(angle) : angleMode == 1 ? angle : angle * Math.PI / 200d;
    }

    /**
     * The inverse, applied to asin, acos and atan results: in degrees, atan(1) gives 45.
     */
    public final double fromRadians(double angle) {
        return angleMode == 0 ? Math.toDegrees(angle) : angleMode == 1 ? angle : angle * 200d / Math.PI;
    }

    /**
     * One tree node, by kind: 0 number, 1 Ans, 2 +, 3 -, 4 ×, 5 ÷, 6 mod, 7 sign, 8 ^, 9 !,
     * 10 %, 11 function call.
     */
    public final class Node {
        public final byte kind;
        /**
         * For kinds 7, 9, 10 and 11 this is the only operand and right is null; kind 1 has
         * neither.
         */
        public final Node left;
        public final Node right;
        public final double value;
        /**
         * Set only for kind 11, to one of the names parsePrimary accepts.
         */
        public final String function;

        public Node(byte kind, Node left, Node right) {
            this.kind = kind;
            this.left = left;
            this.right = right;
            this.value = 0d;
            this.function = null;
        }

        public Node(double value) {
            this.kind = 0;
            this.left = null;
            this.right = null;
            this.value = value;
            this.function = null;
        }

        public Node(String function, Node argument) {
            this.kind = 11;
            this.left = argument;
            this.right = null;
            this.value = 0d;
            this.function = function;
        }

        /**
         * Children are evaluated first; bad math is not thrown but yields NaN or infinity (1/0 is
         * Infinity, sqrt(-1) is NaN), which format turns into null.
         */
        public final double evaluate(double[] vars) {
            switch (kind) {
                case 0:
                    return value;
                case 1:
                    return answer;
                case 2:
                    return left.evaluate(vars) + right.evaluate(vars);
                case 3:
                    return left.evaluate(vars) - right.evaluate(vars);
                case 4:
                    return left.evaluate(vars) * right.evaluate(vars);
                case 5:
                    return left.evaluate(vars) / right.evaluate(vars);
                case 6: {
                    // The result takes the divisor's sign, so -7 mod 3 is 2.
                    double divisor = right.evaluate(vars);
                    // Java's % keeps the dividend's sign (-7 % 3 is -1), so a nonzero rest of the
                    // wrong sign is shifted by the divisor; 7 mod -3 gives 1 + -3 = -2.
                    double rest = left.evaluate(vars) % divisor;
                    return rest != 0 && (rest < 0) != (divisor < 0) ? rest + divisor : rest;
                }
                case 7:
                    return -left.evaluate(vars);
                case 8:
                    return Math.pow(left.evaluate(vars), right.evaluate(vars));
                case 9: {
                    // Only whole numbers from 0 up have a factorial; 171! and above overflow.
                    double n = left.evaluate(vars);
                    if (n < 0 || n != Math.floor(n)) return Double.NaN;
                    double product = 1d;
                    // The loop stops once the product is infinite, so 1e9! does not run through
                    // every factor; 0! and 1! skip it and give 1.
                    for (int i = 2; i <= n && product != Double.POSITIVE_INFINITY; i++) product *= i;
                    return product;
                }
                case 10:
                    // Percent only divides by 100: 200×10% is 20.
                    return left.evaluate(vars) / 100d;
                default:
                    // Kind 11: the named function is applied to the evaluated argument.
                    return call(left.evaluate(vars));
            }
        }

        /**
         * Only the trig functions and their inverses use angleMode; the hyperbolic ones take plain
         * numbers.
         */
        public final double call(double x) {
            switch (function) {
                case "sin": return Math.sin(toRadians(x));
                case "cos": return Math.cos(toRadians(x));
                case "tan": return Math.tan(toRadians(x));
                case "asin": return fromRadians(Math.asin(x));
                case "acos": return fromRadians(Math.acos(x));
                case "atan": return fromRadians(Math.atan(x));
                case "sinh": return Math.sinh(x);
                case "cosh": return Math.cosh(x);
                case "tanh": return Math.tanh(x);
                // Using |x| and the sign avoids cancellation for large negative x; asinh(-1) =
                // -ln(1+√2) ≈ -0.8814.
                case "asinh": return Math.signum(x) * Math.log(Math.abs(x) + Math.sqrt(x * x + 1));
                // Below 1 the square root is NaN, e.g. acosh(0).
                case "acosh": return Math.log(x + Math.sqrt(x * x - 1));
                // atanh(1) gives Infinity; beyond ±1 the log of a negative gives NaN.
                case "atanh": return 0.5 * Math.log((1 + x) / (1 - x));
                case "log": return Math.log10(x);
                case "ln": return Math.log(x);
                case "sqrt": return Math.sqrt(x);
                case "cbrt": return Math.cbrt(x);
                // Only abs is left, since parsePrimary accepts no other name.
                default: return Math.abs(x);
            }
        }
    }
}
