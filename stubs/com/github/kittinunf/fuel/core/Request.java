/* Replacement for Fuel 1.x: a GET off the main thread, answered to the handler on the main thread. */
package com.github.kittinunf.fuel.core;

import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Request {
    private final String path;

    public Request(String path) {
        this.path = path;
    }

    public void responseString(Handler<String> handler) {
        android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String data;
                try (InputStream in = new URL(path).openStream()) {
                    data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // Handlers get an empty Response here, not Fuel's status, headers and body.
                main.post(() -> handler.success(this, new Response(), data));
            } catch (Exception e) {
                main.post(() -> handler.failure(this, new Response(), new FuelError(e)));
            }
        }).start();
    }
}
