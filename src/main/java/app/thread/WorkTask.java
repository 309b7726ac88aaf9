/*
 * Declares an abstract Runnable with no members of its own; subclasses supply run.
 */
package app.thread;

public abstract class WorkTask implements Runnable{

}
