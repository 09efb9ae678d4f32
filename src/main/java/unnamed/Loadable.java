package unnamed;

/** A mediation ad load: binds the remote parameters and hears of a failed load. */
public interface Loadable {
    Object bindRemote(Object param);

    void onAdLoadFailed(f6 error);
}
