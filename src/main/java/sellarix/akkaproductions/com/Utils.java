/*
 * Maps digits between Arabic-Indic and ASCII forms one character at a time, and evaluates keypad
 * expressions with exp4j, turning any failure into an empty string.
 */
package sellarix.akkaproductions.com;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Utils {
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    /**
     * Turns each Arabic-Indic digit into its ASCII digit and leaves every other character as it is
     */
    public static String expressionToEnglish(String expression){
        StringBuilder result = new StringBuilder(expression);
        for(int i = 0; i < result.length(); i++){
            // indexOf yields the digit's value, or -1 for any other character: '٣' is at index 3
            // and becomes '0'+3.
            int digit = ARABIC_DIGITS.indexOf(result.charAt(i));
            if(digit >= 0) result.setCharAt(i, (char) ('0' + digit));
        }
        return result.toString();
    }

    /**
     * Turns each ASCII digit into its Arabic-Indic digit and leaves every other character as it is
     */
    public static String expressionToArabic(String expression){
        StringBuilder result = new StringBuilder(expression);
        for(int i = 0; i < result.length(); i++){
            char c = result.charAt(i);
            // c - '0' is the value 0–9 used to index the table; '.', operators and parentheses
            // pass through untouched.
            if(c >= '0' && c <= '9') result.setCharAt(i, ARABIC_DIGITS.charAt(c - '0'));
        }
        return result.toString();
    }

    /**
     * Evaluates an expression as the keypad types it, "2(3+4)" being 2×(3+4)
     * @return the result, rounded to 10 decimal places and without exponent or trailing zeros,
     * or "" when the expression cannot be evaluated
     */
    public static String calculate(String expression){
        try {
            double result = new ExpressionBuilder(expression.replace('×', '*').replace('÷', '/'))
                    .build().evaluate();
            // new BigDecimal keeps the double's exact binary value, so the rounding removes noise:
            // 0.30000000000000004 becomes 0.3000000000, then 0.3; toPlainString shows the stripped
            // 1E+12 as 1000000000000.
            return new BigDecimal(result).setScale(10, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
