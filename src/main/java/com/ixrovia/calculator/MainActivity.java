/*
 * Runs a four-function calculator screen. Each button press goes through click, which edits the
 * expression text in calculation, and then refreshCalc shows that text in a colour set by its
 * sign. Equals and memory-add pass the expression to the arity Symbols evaluator in calculate,
 * which replaces the text with the trimmed numeric result. The flag set by equals makes the next
 * digit or period start a new number, while an operator keeps the result so it can be chained. A
 * menu item opens a license dialog, and a label marks when the memory value is non-zero.
 */
package com.ixrovia.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.javia.arity.Symbols;
import org.javia.arity.SyntaxException;

public class MainActivity extends Activity
{
    /**
     * Holds the expression exactly as displayed, such as "12+3.5". It starts as "0", and the clear
     * paths put "0" back instead of leaving it empty, because refreshCalc reads its first
     * character.
     */
    private StringBuilder calculation = new StringBuilder();
    private TextView txtCalc;
    private TextView txtMemoryMarker;
    /**
     * Set by equals; the next digit or period then discards the result and starts new input.
     */
    private boolean hasEqualBeenPressed;
    /**
     * A running total that memory-add increases; zero means empty, so retrieve does nothing and
     * the marker is hidden.
     */
    private double memoryValue;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        txtCalc = (TextView) findViewById(R.id.txtCalc);
        txtMemoryMarker = (TextView) findViewById(R.id.txtMemory);
        Button clearButton = (Button) findViewById(R.id.btnClear);
        calculation.append("0");

        // A long press resets the whole expression, while a short press deletes one character;
        // returning true consumes the long press so the short-click handler does not also fire.
        clearButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                calculation = new StringBuilder();
                calculation.append(0);
                refreshCalc();

                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Only the about item is handled here; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue = true;

        switch (item.getItemId())
        {
            case R.id.about:
                createAboutDialog();
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    private void createAboutDialog()
    {
        String text = getString(R.string.license);

        // The license string is HTML, so a WebView renders it inside the dialog.
        WebView wv = new WebView(getBaseContext());
        wv.loadData(text, "text/html", "utf-8");
        wv.setBackgroundColor(Color.WHITE);
        wv.getSettings().setDefaultTextEncodingName("utf-8");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the OK button closes the dialog.
        builder.setCancelable(false)
                .setView(wv)
                .setNeutralButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }

    private void clear()
    {
        if (calculation.length() > 0)
        {
            calculation.delete(0, calculation.length());
            calculation.append("0");
        }
    }

    /**
     * The button's label text is the character appended, so digit and operator buttons must show
     * exactly the symbol to insert.
     */
    public void click(View view)
    {
        String buttonValue = ((Button) view).getText().toString();

        switch (view.getId())
        {
            case R.id.btnMemoryRetreive:
                if (memoryValue != 0)
                {
                    // A lone "0" is treated as empty, so the recalled value replaces it instead of
                    // being appended after it.
                    if (calculation.toString().equals("0"))
                    {
                        calculation = new StringBuilder();
                    }

                    // The recalled value is inserted only at the start or after an operator, so it
                    // never merges into a number being typed.
                    if (calculation.length() == 0 ||
                            (calculation.length() > 0 && hasOperator(calculation, calculation.length() -1)))
                    {
                        StringBuilder memory = new StringBuilder();
                        // Appending a double gives text like "5.0", which the trim then turns into
                        // "5".
                        memory.append(memoryValue);
                        removeZerosAfterPeriod(memory);
                        calculation.append(memory);
                    }
                }
                break;

            case R.id.btnMemoryClear:
                memoryValue = 0;
                setMemoryMarker();
                break;

            case R.id.btnMemoryAdd:
                // The pending expression is evaluated first, so the value added is its result; for
                // example "2+3" adds 5 and the display shows "5".
                calculate();
                memoryValue += Double.parseDouble(calculation.toString());
                setMemoryMarker();
                break;

            case R.id.btnClear:
                if (calculation.length() > 0)
                    calculation.deleteCharAt(calculation.length() - 1);
                if (calculation.length() == 0)
                    calculation.append("0");
                break;

            case R.id.btnDivide:
            case R.id.btnMultiply:
            case R.id.btnMinus:
            case R.id.btnPlus:
                hasEqualBeenPressed = false;
                // Starting from "0" lets an operator such as "-" begin a negative number.
                if (calculation.toString().equals("0"))
                    calculation = new StringBuilder();
                // If the expression already ends in an operator, a second operator press is
                // ignored.
                if (calculation.length() == 0 || !hasOperator(calculation, calculation.length() - 1))
                    calculation.append(buttonValue);
                break;

            case R.id.btnPeriod:
                if (hasEqualBeenPressed)
                {
                    hasEqualBeenPressed = false;
                    clear();
                }

                boolean hasPeriod = false;

                // Scans the current number backwards and stops at an operator. For "1.5+2", the
                // scan reads '2', stops at '+', and allows the period. Index 0 is not checked.
                for (int x = calculation.length() - 1; x > 0; x--)
                {
                    if (hasOperator(calculation, x))
                        break;

                    if (calculation.charAt(x) == '.')
                        hasPeriod = true;
                }

                if (!hasPeriod)
                    calculation.append(buttonValue);
                break;

            case R.id.btnEquals:
                hasEqualBeenPressed = true;
                calculate();
                break;

            default:
                if (hasEqualBeenPressed)
                {
                    hasEqualBeenPressed = false;
                    clear();
                }

                // Keeps a single leading zero: "0" plus "0" stays "0", while "0" plus "7" becomes
                // "7".
                if (calculation.length() == 1 && calculation.toString().equals("0"))
                {
                    if (buttonValue.equals("0"))
                    {
                        buttonValue = "";
                    }
                    else
                    {
                        calculation = new StringBuilder();
                    }
                }
                calculation.append(buttonValue);
        }

        refreshCalc();
    }
    
    /**
     * The caller must pass an index inside value. '-' counts as an operator even when it is a
     * sign.
     */
    private boolean hasOperator(StringBuilder value, int index)
    {
    	return value.charAt(index) == '+' || value.charAt(index) == '-' || value.charAt(index) == '/' ||
				value.charAt(index) == '*';
    }

    private void calculate()
    {
        Symbols symbols = new Symbols();
        double value = 0;

        // Drops one trailing operator so that "5+" evaluates as "5".
        if (calculation.length() > 0 && hasOperator(calculation, calculation.length() - 1))
        	calculation.deleteCharAt(calculation.length() - 1);

        try
        {
            value = symbols.eval(calculation.toString());
        }
        catch (SyntaxException e)
        {
            // On a syntax error the value stays 0, so the display becomes "0".
            e.printStackTrace();
        }
        calculation = new StringBuilder();
        calculation.append(Double.toString(value));
        removeZerosAfterPeriod(calculation);
    }

    private void refreshCalc()
    {
        // Requires a non-empty calculation; a leading '-' marks a negative value and turns the
        // text red.
        if (calculation.charAt(0) == '-')
            txtCalc.setTextColor(getResources().getColor(R.color.calc_red));
        else
            txtCalc.setTextColor(getResources().getColor(R.color.calc_blue));
        txtCalc.setText(calculation.toString());
    }

    /**
     * Trims trailing zeros from the last number only, because the period search stops at an
     * operator, or at the exponent of a number such as 1.0E10, whose zeros stay. Example:
     * Double.toString(3.0) gives "3.0", which becomes "3", while "2.5" stays as it is.
     */
    private void removeZerosAfterPeriod(StringBuilder value)
    {
        int numberPeriodIndex = -1;

        for (int x = value.length() - 1; x > 0; x--)
        {
            if (value.charAt(x) == '.')
            {
                numberPeriodIndex = x;
                break;
            }
            if (hasOperator(value, x) || value.charAt(x) == 'E')
                break;
        }

        if (numberPeriodIndex != -1)
        {
            int indexToRemoveZeros = value.length() - 1;

            for (int x = value.length() - 1; x > 0; x--)
            {
                if (value.charAt(x) != '0')
                {
                    indexToRemoveZeros = x;
                    break;
                }
            }

            if (indexToRemoveZeros != value.length() - 1)
            {
                value.delete(indexToRemoveZeros, value.length());
            }
        }

        if (value.length() - 1 == numberPeriodIndex)
        {
            value.delete(numberPeriodIndex, value.length() - 1);
        }
    }

    /**
     * Shows "MEM" whenever memoryValue is non-zero.
     */
    private void setMemoryMarker()
    {
        if (memoryValue != 0)
        {
            txtMemoryMarker.setText("MEM");
        }
        else
            txtMemoryMarker.setText("");
    }
}
