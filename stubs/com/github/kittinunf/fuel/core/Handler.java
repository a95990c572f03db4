/* Replacement for Fuel 1.x: what a request reports. */
package com.github.kittinunf.fuel.core;

public interface Handler<T> {
    void success(Request request, Response response, T value);

    void failure(Request request, Response response, FuelError error);
}
