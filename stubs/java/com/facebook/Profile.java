/*
 * Stand-in for the Facebook SDK's Profile, which cannot be had from Maven Central. Here it is a
 * plain holder of a name, which is also what it prints as.
 */
package com.facebook;

public final class Profile {

    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
