package pro.userx.server.model.request;

import androidx.annotation.Keep;

import userx.TimeProvider;
import userx.JsonField;

/**
 * Screen name metric
 */
public class ScreenNameRequest {

    @JsonField(name = "activityId")
    @Keep
    private String activityId;

    /**
     * Stamped when the object is created, not when it is sent.
     */
    @JsonField(name = "tick")
    @Keep
    private long tick = TimeProvider.getTick();

    @JsonField(name = "title")
    @Keep
    public String title;

    @JsonField(name = "className")
    @Keep
    public String className;

    @JsonField(name = "parentTitle")
    @Keep
    public String parentTitle;

    @JsonField(name = "parentClassName")
    @Keep
    public String parentClassName;

    /**
     * Main constructor
     * @param activityId
     * @param screenClass Title with class name of screen when you set screen
     */
    public ScreenNameRequest(String activityId, Class screenClass) {
        // A null class gives empty strings. getCanonicalName itself returns null for local and
        // anonymous classes.
        this.className = screenClass == null ? "" : screenClass.getCanonicalName();
        // The simple name is the default title, and the readableTitle constructors overwrite it.
        this.title = screenClass == null ? "" : screenClass.getSimpleName();
        this.activityId = activityId;
    }

    /**
     * Constructor extended with parent
     * @param activityId
     * @param screenClass Title with class name of screen when you set screen
     * @param parentClassName
     */
    public ScreenNameRequest(String activityId, Class screenClass, Class parentClassName) {
        this(activityId, screenClass);
        // parentTitle stays null in this constructor.
        this.parentClassName = parentClassName == null ? "" : parentClassName.getCanonicalName();
    }

    /**
     * Constructor extended with user-friends name for screen
     * @param activityId
     * @param screenClass Class name of screen
     * @param readableTitle
     */
    public ScreenNameRequest(String activityId, Class screenClass, String readableTitle) {
        this(activityId, screenClass);
        // Replaces the simple name even when readableTitle is null.
        this.title = readableTitle;
    }

    /**
     * Constructor extended with all options
     * @param activityId
     * @param screenClass Class name of screen
     * @param readableTitle
     * @param parentClassName
     * @param parentTitle
     */
    public ScreenNameRequest(String activityId, Class screenClass, String readableTitle, Class parentClassName, String parentTitle) {
        this(activityId, screenClass, readableTitle);
        // A null parent class gives an empty string, as the screen class does.
        this.parentClassName = parentClassName == null ? "" : parentClassName.getCanonicalName();
        this.parentTitle = parentTitle;
    }

    @Keep
    public String getActivityId() {
        return activityId;
    }

    @Keep
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Keep
    public long getTick() {
        return tick;
    }

    @Keep
    public void setTick(long tick) {
        this.tick = tick;
    }

    @Keep
    public String getTitle() {
        return title;
    }

    @Keep
    public void setTitle(String title) {
        this.title = title;
    }

    @Keep
    public String getParentTitle() {
        return parentTitle;
    }

    @Keep
    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    @Keep
    public String getClassName() {
        return className;
    }

    @Keep
    public void setClassName(String className) {
        this.className = className;
    }

    @Keep
    public String getParentClassName() {
        return parentClassName;
    }

    @Keep
    public void setParentClassName(String parentClassName) {
        this.parentClassName = parentClassName;
    }
}
