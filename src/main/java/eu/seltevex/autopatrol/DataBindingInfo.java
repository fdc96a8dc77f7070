/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package eu.seltevex.autopatrol;

public class DataBindingInfo {
}
