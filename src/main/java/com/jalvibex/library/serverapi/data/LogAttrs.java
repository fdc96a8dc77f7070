/*
 * Attributes of a log stream; withFormat sets the format and returns the same instance for
 * chaining.
 */
package com.jalvibex.library.serverapi.data;

public class LogAttrs {
    public String format;

    public LogAttrs withFormat(String format) {
        this.format = format;
        return this;
    }
}
