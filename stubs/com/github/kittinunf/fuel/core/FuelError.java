/* Replacement for Fuel 1.x: a failed request. */
package com.github.kittinunf.fuel.core;

public class FuelError extends Exception {
    public FuelError(Exception exception) {
        super(exception);
    }
}
