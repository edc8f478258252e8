// Stand-in for Mojang's Brigadier (host): only what this mod calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message + " at position " + cursor + ": " + input);
        this.input = input;
        this.cursor = cursor;
    }
}
