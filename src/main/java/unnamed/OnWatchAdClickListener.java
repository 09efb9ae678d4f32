package unnamed;

/**
 * The watch-ad listener WheelDialog holds; it is told of the reward as a RewardEarnedListener.
 */
public interface OnWatchAdClickListener extends RewardEarnedListener {
}
