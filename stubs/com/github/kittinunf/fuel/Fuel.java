/* Replacement for Fuel 1.x (Maven Central serves only 2.x, whose API has another shape): an HTTP GET. */
package com.github.kittinunf.fuel;

import com.github.kittinunf.fuel.core.Request;

public class Fuel {
    public static Request get(String path) {
        return new Request(path);
    }
}
