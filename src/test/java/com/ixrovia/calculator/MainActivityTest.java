/*
 * Each test runs key labels through Start.run, which launches the app under Robolectric and
 * returns the screen as text: a display line with its colour, a memory line and, while the About
 * dialog is open, an about line. The tests compare that text, whole or only its first line, so
 * they check what a user would see and not the activity's fields. Every call starts a fresh
 * activity, so no state carries between assertions.
 */
package com.ixrovia.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Taps the keys as the start does, on the activity that the manifest launches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static String display(String keys) throws Exception
    {
        return Start.run(keys).split("\n")[0];
    }

    @Test
    public void launchShowsZeroInBlueWithoutMemory() throws Exception
    {
        assertEquals("display: 0 (blue)\nmemory: ", Start.run(""));
    }

    @Test
    public void typingBuildsNumbers() throws Exception
    {
        // A leading 0 is replaced and 0 on 0 ignored; one period a number, a new number has its own.
        assertEquals("display: 5.23+.5 (blue)", display("0 0 5 . 2 . 3 + . 5 ."));
        // A digit or a period right after = starts over.
        assertEquals("display: 7 (blue)", display("2 + 3 = 7"));
        assertEquals("display: 0. (blue)", display("2 + 3 = ."));
    }

    @Test
    public void operators() throws Exception
    {
        // An operator typed right after another is ignored: 5 + * 2 is read as 5+2, giving 7.
        assertEquals("display: 7 (blue)", display("5 + * 2 ="));
        // A leading minus is accepted, and a negative result is shown in red.
        assertEquals("display: -8 (red)", display("- 4 * 2 ="));
        // An operator after = continues from the result: 5, then *2, gives 10.
        assertEquals("display: 10 (blue)", display("2 + 3 = * 2 ="));
    }

    @Test
    public void equalsEvaluates() throws Exception
    {
        assertEquals("display: 14 (blue)", display("2 + 3 * 4 ="));
        assertEquals("display: 3.5 (blue)", display("7 / 2 ="));
        // A trailing operator is dropped, so 5+ evaluates to 5.
        assertEquals("display: 5 (blue)", display("5 + ="));
        assertEquals("display: 1.0E10 (blue)", display("1 0 0 0 0 0 * 1 0 0 0 0 0 ="));
        // What can't be evaluated shows 0.
        assertEquals("display: 0 (blue)", display("- ="));
        assertEquals("display: 0 (blue)", display("5 / 0 ="));
    }

    @Test
    public void clear() throws Exception
    {
        // A short C removes the last character; C-long on the next lines clears everything to 0.
        assertEquals("display: 1 (blue)", display("1 2 C"));
        assertEquals("display: 0 (blue)", display("5 C"));
        assertEquals("display: 0 (blue)", display("1 2 + 3 C-long"));
    }

    @Test
    public void memory() throws Exception
    {
        // M+ stores the value of the whole expression, 1+2=3, shows that result and sets MEM.
        assertEquals("display: 3 (blue)\nmemory: MEM", Start.run("1 + 2 M+"));
        assertEquals("display: 4 (blue)", display("2 M+ M+ C MR"));
        // Inserted after an operator, never glued to digits.
        assertEquals("display: 2*-3 (blue)", display("- 3 M+ C C 2 * MR"));
        // MR right after a digit inserts nothing, so the display stays 47.
        assertEquals("display: 47 (blue)", display("4 M+ 7 MR"));
        // A result in exponent notation keeps its exponent, so M+ can read it and MR shows it.
        assertEquals("display: 1.0E10 (blue)", display("1 0 0 0 0 0 * 1 0 0 0 0 0 M+ C-long MR"));
        // MC clears it, and a memory of 0 inserts nothing.
        assertEquals("display: 0 (blue)\nmemory: ", Start.run("4 M+ MC C MR"));
    }

    @Test
    public void aboutShowsLicenseUntilOk() throws Exception
    {
        assertTrue(Start.run("About").contains("\nabout: Calculator"));
        // OK closes the dialog, and the screen reads as it did at launch.
        assertEquals("display: 0 (blue)\nmemory: ", Start.run("About OK"));
    }
}
