/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.evvatec.serviceprovider.Dispatcher.model;

public class ss {
}
