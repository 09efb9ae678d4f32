package unnamed;

/** Marks the launcher's style helpers (AuroraDialogUtils); it declares nothing. */
public interface LauncherStyle {
}
