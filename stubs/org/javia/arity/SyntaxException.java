// Stand-in for the Arity library's SyntaxException.
package org.javia.arity;

public class SyntaxException extends Exception
{
    public SyntaxException(String message)
    {
        super(message);
    }
}
