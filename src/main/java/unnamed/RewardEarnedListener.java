package unnamed;

/**
 * Told by SpinWheelDialog when the user has earned the rewarded ad's extra spin.
 */
public interface RewardEarnedListener {
    void onRewardEarned();
}
