/*
 * A checked exception that carries a message describing invalid parameters.
 */
package com.talvatia.app.data;

public class InvalidParamsException extends Exception {
    public InvalidParamsException(String s) {
        super(s);
    }
}
