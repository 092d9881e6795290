/*
 * Stand-in for the Facebook SDK's GraphResponse, which cannot be had from Maven Central. Here it
 * is a plain object handed to GraphRequest callbacks beside the answer; it carries nothing.
 */
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
