package com.jalvibex.library.serverapi.data;

/** An error the server answers in place of a result. */
public class Error {
    /**
     * Left 0 and null when the server's answer omits them.
     */
    public int code;
    public String message;

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + "}";
    }
}
