package unnamed;

/**
 * The watch-ad listener SpinWheelDialog holds; it is told of the reward as a RewardEarnedListener.
 */
public interface OnWatchAdClickListener extends RewardEarnedListener {
}
