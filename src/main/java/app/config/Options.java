package app.config;

/**
 * Empty configuration class: both constructors do nothing, and the int argument is ignored.
 */
public class Options {

    public Options() {}

    public Options(int i) {}
}
