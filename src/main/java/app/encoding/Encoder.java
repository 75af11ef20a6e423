/*
 * Adds no members of its own, so any Encoder can be used wherever an ObjectEncoder is expected.
 */
package app.encoding;

public interface Encoder extends ObjectEncoder
{
}
