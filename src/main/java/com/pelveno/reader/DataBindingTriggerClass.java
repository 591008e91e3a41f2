package com.pelveno.reader;

/**
 * Declares no members, so it only matters by being present.
 */
public class DataBindingTriggerClass {
}
