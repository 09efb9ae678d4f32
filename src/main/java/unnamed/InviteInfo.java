package unnamed;

/** The action behind an invite button of the online menu; run when the invite is chosen. */
public interface InviteInfo extends Runnable {
}
