/*
 * Empty class with no fields, methods or behavior.
 */
package app.im.stub;

public class MessageStub {
}
