// Stand-in for Mojang's Brigadier (host): only what this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public String getString() { return string; }
    public boolean canRead(int length) { return cursor + length <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }
    public void skip() { cursor++; }

    public void expect(char c) throws CommandSyntaxException {
        if (!canRead() || peek() != c) throw error("Expected '" + c + "'");
        skip();
    }

    private static boolean isNumberChar(char c) { return c >= '0' && c <= '9' || c == '.' || c == '-'; }

    private String readNumber() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && isNumberChar(peek())) skip();
        String n = string.substring(start, cursor);
        if (n.isEmpty()) throw error("Expected a number");
        return n;
    }

    public float readFloat() throws CommandSyntaxException {
        int start = cursor;
        String n = readNumber();
        try { return Float.parseFloat(n); } catch (NumberFormatException e) { cursor = start; throw error("Invalid float '" + n + "'"); }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String n = readNumber();
        try { return Double.parseDouble(n); } catch (NumberFormatException e) { cursor = start; throw error("Invalid double '" + n + "'"); }
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String n = readNumber();
        try { return Integer.parseInt(n); } catch (NumberFormatException e) { cursor = start; throw error("Invalid integer '" + n + "'"); }
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && (Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) skip();
        return string.substring(start, cursor);
    }

    /**
     * Unlike Brigadier, which reads a possibly quoted string and resets the cursor to its start
     * before throwing, this stub reads only unquoted text and leaves the cursor after it.
     */
    public boolean readBoolean() throws CommandSyntaxException {
        String s = readUnquotedString();
        if (s.equals("true")) return true;
        if (s.equals("false")) return false;
        throw error("Invalid boolean '" + s + "'");
    }

    private CommandSyntaxException error(String message) { return new CommandSyntaxException(message, string, cursor); }
}
