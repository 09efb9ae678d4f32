package unnamed;

/** Something refreshed from a posted job (SwitchRunnable kind 14); animate says whether to animate. */
public interface RefreshableView {
    void refresh(boolean animate);
}
