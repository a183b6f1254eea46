/*
 * Checks MainActivity's calculator behaviour under Robolectric by pressing keys and reading back
 * the input line, the result line and the latest toast. A fresh activity is built before each
 * test, so state carries over only within a test. Keys are pressed by label through two parallel
 * tables, and evaluated() clears the input before typing an expression, so each expression it
 * checks starts from empty input.
 */
package com.dortera.customcalculator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Parallel to IDS: the character at index i of LABELS presses the view IDS[i], and "=" maps to
     * the result line, whose tap evaluates.
     */
    private static final String LABELS = "0123456789.+-*/%^=";
    private static final int[] IDS = {R.id.tvZeroKey, R.id.tvOneKey, R.id.tvTwoKey, R.id.tvThreeKey,
            R.id.tvFourKey, R.id.tvFiveKey, R.id.tvSixKey, R.id.tvSevenKey, R.id.tvEightKey, R.id.tvNineKey,
            R.id.tvDotKey, R.id.tvAddKey, R.id.tvSubtractKey, R.id.tvMultiplyKey, R.id.tvDivisionKey,
            R.id.tvModKey, R.id.tvCaratKey, R.id.tvResult};

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses the keys by their labels, "=" being a tap on the result line. */
    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            // A character missing from LABELS gives index -1, and the array lookup then throws.
            activity.findViewById(IDS[LABELS.indexOf(key)]).performClick();
        }
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
    }

    private String input() {
        return ((TextView) activity.findViewById(R.id.tvInput)).getText().toString();
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.tvResult)).getText().toString();
    }

    /**
     * Pressing CL first means earlier input in the same test cannot join the expression, e.g.
     * "6/0" is evaluated alone.
     */
    private String evaluated(String keys) {
        press(R.id.tvCLKey);
        type(keys + "=");
        return result();
    }

    @Test
    public void startsWithZeroAndNoResult() {
        assertEquals("0", input());
        assertEquals("=", result());
    }

    @Test
    public void digitsReplaceLoneZeroAppendAndStartOverAfterResult() {
        type("05");
        assertEquals("5", input());
        type("3");
        assertEquals("53", input());
        type("=7");
        assertEquals("7", input());
        assertEquals("=", result());
    }

    @Test
    public void dotKeepsOneDotPerNumberAndNoneInAnExponent() {
        type(".");
        assertEquals("0.", input());
        type("5.");
        assertEquals("0.5", input());
        type("+2.");
        assertEquals("0.5+2.", input());
        press(R.id.tvCLKey);
        // The dot after "2^3" is refused, so the input stays "2^3".
        type("2^3.");
        assertEquals("2^3", input());
        type("+1.");
        assertEquals("2^3+1.", input());
        type("=.");
        assertEquals("0.", input());
        assertEquals("=", result());
        assertEquals("1.0", evaluated("1+.*2"));
    }

    @Test
    public void operatorsAppendOnceAndStartOnlyWithMinus() {
        type("*/%^");
        assertEquals("0", input());
        type("+");
        assertEquals("0+", input());
        press(R.id.tvCLKey);
        type("-");
        assertEquals("-", input());
        type("1+*");
        assertEquals("-1+", input());
        press(R.id.tvCLKey);
        // An operator typed after a result continues from it: 1+2 gives 3, then *3 gives 9.0.
        type("1+2=*3=");
        assertEquals("9.0", result());
    }

    @Test
    public void clearEntryDeletesLastCharacterAndClearAllResets() {
        type("12");
        press(R.id.tvCEKey);
        assertEquals("1", input());
        press(R.id.tvCEKey);
        assertEquals("0", input());
        type("5=");
        press(R.id.tvCEKey);
        type("+1=");
        assertEquals("1.0", result());
        type("3+4=");
        press(R.id.tvCLKey);
        assertEquals("0", input());
        assertEquals("=", result());
    }

    @Test
    public void evaluatesByPrecedenceWithSignsAndPowers() {
        assertEquals("38.0", evaluated("2+3^2*4"));
        assertEquals("2.0", evaluated("-3+5"));
        assertEquals("1.0", evaluated("7%3"));
        // Expects left-to-right subtraction: (1-2)-3 = -4, not 1-(2-3) = 2.
        assertEquals("-4.0", evaluated("1-2-3"));
        assertEquals("-1.0", evaluated("5-7+1"));
        assertEquals("20.0", evaluated("10-20+30"));
        // Expects 64, which is (2^3)^2; grouping from the right would give 2^9 = 512.
        assertEquals("64.0", evaluated("2^3^2"));
        assertEquals("1.0", evaluated("3^0"));
        assertEquals("0.0005", evaluated("1/2000"));
        assertEquals("-0.0001", evaluated("0.0001-0.0002"));
        assertEquals("2.0", evaluated("3^0+1"));
        // A lone zero is expected back as "0", not "0.0".
        assertEquals("0", evaluated("0"));
    }

    @Test
    public void incompleteInputAndDivisionByZeroShowAMessage() {
        // After CE follows a result, "=" is expected to leave the old result 3.0 in place and show
        // a toast.
        type("1+2=");
        press(R.id.tvCEKey);
        type("=");
        assertEquals("3.0", result());
        assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());
        // Division by zero is expected to leave the result line at its "=" placeholder.
        assertEquals("=", evaluated("6/0"));
        assertEquals("Division by Zero is undefined!", ShadowToast.getTextOfLatestToast());
        // The "+1" starts from zero, giving 1.0, not from the failed division.
        type("+1=");
        assertEquals("1.0", result());
    }
}
