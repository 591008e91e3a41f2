package com.pelveno.reader;

/**
 * A container for constants that uniquely identify the data bindings generated for layout
 * variables.
 */
public class BR {
    /**
     * Id 0 is data binding's id for every bindable property at once.
     */
    public static final int _all = 0;
}
