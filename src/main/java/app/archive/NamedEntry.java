package app.archive;

/** A log that names its lines with a tag. */
public abstract class NamedEntry implements Logger2 {
    public final String name;

    public NamedEntry(String name) {
        this.name = name;
    }
}
