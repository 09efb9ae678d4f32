package unnamed;

/**
 * Told by WheelDialog when the user has earned the rewarded ad's extra spin.
 */
public interface RewardEarnedListener {
    void onRewardEarned();
}
