/* Replacement for Fuel 1.x: a response. */
package com.github.kittinunf.fuel.core;

/**
 * Holds nothing, unlike Fuel's Response, which carries status code and headers.
 */
public class Response {}
