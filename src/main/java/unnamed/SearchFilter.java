package unnamed;

/** The search panel's filter tabs; SearchPanel lists the results of the selected one. */
public enum SearchFilter {
    ALL,
    APPS,
    FILES,
    SETTINGS,
    WEB
}
