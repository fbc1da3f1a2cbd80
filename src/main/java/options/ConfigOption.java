package options;

/** Options of the remote configuration; the splash screen reads the list while it sets the defaults. */
public enum ConfigOption {
}
