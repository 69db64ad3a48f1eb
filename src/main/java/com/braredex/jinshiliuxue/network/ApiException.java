/*
 * Unchecked exception that carries an error message in errorMessage, plus an optional extra string
 * set by the two-argument constructor.
 */
package com.braredex.jinshiliuxue.network;

public class ApiException extends RuntimeException {

    public String string;

    public String errorMessage;

    public ApiException(String msg) {
        super(msg);
        errorMessage = msg;
    }
    public ApiException(String msg, String string) {
        super(msg);
        this.string = string;
        errorMessage = msg;
    }

}
