// Stand-in for Mojang authlib's Property: a named value of a game profile.
package com.mojang.authlib.properties;

public record Property(String name, String value) {
}
