package com.jalvibex.library.attachment;

/** The report an attachments provider is asked about. */
public class Report {
    /**
     * toCreateIssueRequest sends these names as they stand, so renaming a constant changes what
     * the server gets.
     */
    public enum Type { Bug, Crash, Error }

    public final Type type;
    public final String severity;

    public Report(Type type, String severity) {
        this.type = type;
        this.severity = severity;
    }
}
