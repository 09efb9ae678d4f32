/*
 * Mutable record of one gesture binding: a gesture name, the action type it triggers, and the
 * target app with its package, info name and user, plus lock and current-user flags. Callers fill
 * it field by field through the setters or in one go through one of the three setGestureData
 * overloads, which differ only in how many fields they overwrite. None of the overloads touches
 * id, which changes only through setId.
 */
package unnamed;

public class GestureEntry {

    private int id;
    private String gestureName;
    private String gestureActionType;
    private String appName;
    /**
     * Starts as an empty string rather than null, so an entry filled only by the three-argument
     * overload still reports a non-null user id.
     */
    private String userId = "";
    private String pkg;
    private String infoName;
    /**
     * Unlocked and belonging to the current user by default; only setLocked, setCurrentUser or the
     * eight-argument overload change these.
     */
    private boolean isLocked = false;
    private boolean isCurrentUser = true;

    public GestureEntry() {
    }

    public void setGestureData(String gestureName, String gestureActionType, String appName, String pkg, String userId) {
        this.gestureName = gestureName;
        this.gestureActionType = gestureActionType;
        this.appName = appName;
        this.pkg = pkg;
        this.userId = userId;
    }

    /**
     * Overwrites only the three display fields; package, user id, info name and both flags keep
     * whatever they held before.
     */
    public void setGestureData(String gestureName, String gestureActionType, String appName){
        this.gestureName = gestureName;
        this.gestureActionType = gestureActionType;
        this.appName = appName;
    }

    public void setGestureData(String userId, String gestureName, String gestureActionType, String appName, String pkg,
                               String infoName, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.gestureName = gestureName;
        this.gestureActionType = gestureActionType;
        this.appName = appName;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGestureName() {
        return gestureName;
    }

    public void setGestureName(String gestureName) {
        this.gestureName = gestureName;
    }

    public String getGestureActionType() {
        return gestureActionType;
    }

    public void setGestureActionType(String gestureActionType) {
        this.gestureActionType = gestureActionType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
