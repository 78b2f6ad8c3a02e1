// Stand-in for the Arity library's Symbols: hands the evaluation on to exp4j.
package org.javia.arity;

import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Only eval exists here, unlike Arity's Symbols, which also compiles and defines functions.
 */
public class Symbols
{
    /**
     * Evaluates the keypad's expression. Whatever exp4j can't compute (an empty expression, a
     * division by zero, a word such as Infinity) comes out as a SyntaxException.
     */
    public double eval(String expression) throws SyntaxException
    {
        try
        {
            return new ExpressionBuilder(expression).build().evaluate();
        }
        catch (RuntimeException e)
        {
            throw new SyntaxException(e.getMessage());
        }
    }
}
