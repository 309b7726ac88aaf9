package app.di;

/**
 * The kinds of a Koin definition, under the name the module factories use.
 */
public final class ModuleDefinitions {
    public enum Kind {
        SINGLE,
        FACTORY,
        SCOPED
    }

    private ModuleDefinitions() {
    }
}
