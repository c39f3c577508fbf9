/*
 * GET is the only constant, so every request typed by this enum is a GET.
 */
package com.lanvatia.cube.http;

/**
 * HTTP methods of the engine's resource requests.
 */
public enum HttpMethod {
	GET
}
