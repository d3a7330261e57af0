/*
 * Describes one tap for serialization: the tap point, the screenshot id, a time tick and details
 * of the tapped view. These sit on top of the orientation, visibility and screen name passed to
 * the base event request. The constructor reads every view detail out of ViewInfo once, at
 * construction, and the setters let each field be replaced individually.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import pro.userx.Bounds;
import pro.userx.ViewInfo;

import userx.JsonField;

/**
 * Request single tap on view
 */
public class SingleClickRequest extends BaseEventRequest {

    /**
     * Tap coordinates are stored as passed; nothing here converts or validates them.
     */
    @JsonField(name = "pointX")
    @Keep
    public float pointX;

    @JsonField(name = "pointY")
    @Keep
    public float pointY;

    /**
     * Id of the screenshot the tap belongs to, stored as given.
     */
    @JsonField(name = "screenShotUniqueId")
    @Keep
    public String screenShotUniqueId;

    // -------------------------------------------
    // ------------- Target view info ------------
    // -------------------------------------------

    @JsonField(name = "viewClassName")
    @Keep
    public String viewClassName;

    @JsonField(name = "viewTitle")
    @Keep
    public String viewTitle;

    @JsonField(name = "viewTreePath")
    @Keep
    private String viewTreePath;

    @JsonField(name = "unresponsive")
    @Keep
    private boolean unresponsive;

    @JsonField(name = "insideDynamicList")
    @Keep
    private boolean insideDynamicList;

    /**
     * Stored as returned by ViewInfo.getBounds, with no copy made here.
     */
    @JsonField(name = "bounds")
    @Keep
    private Bounds bounds;

    @JsonField(name = "viewIndex")
    @Keep
    private int viewIndex;

    /**
     * viewInfo must be non-null, because each of its getters is called. tick goes to the field
     * inherited from BaseEventRequest, while the base constructor receives only orientation,
     * visibility and screen name.
     */
    public SingleClickRequest(ScreenOrientation screenOrientation, float visibleProcent, String screenName, float pointX, float pointY, String screenShotUniqueId, long tick, ViewInfo viewInfo) {
        super(screenOrientation, visibleProcent, screenName);

        this.pointX = pointX;
        this.pointY = pointY;
        this.screenShotUniqueId = screenShotUniqueId;
        this.tick = tick;

        this.viewClassName = viewInfo.getViewClassName();
        this.viewTitle = viewInfo.getViewTitle();
        this.viewTreePath = viewInfo.getViewTreePath();
        this.unresponsive = viewInfo.isUnresponsive();
        this.insideDynamicList = viewInfo.isInsideDynamicList();
        this.bounds = viewInfo.getBounds();
        this.viewIndex = viewInfo.getViewIndex();
    }

    @Keep
    public float getPointX() {
        return pointX;
    }

    @Keep
    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    @Keep
    public float getPointY() {
        return pointY;
    }

    @Keep
    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    @Keep
    public String getScreenShotUniqueId() {
        return screenShotUniqueId;
    }

    @Keep
    public void setScreenShotUniqueId(String screenShotUniqueId) {
        this.screenShotUniqueId = screenShotUniqueId;
    }

    @Keep
    public String getViewClassName() {
        return viewClassName;
    }

    @Keep
    public void setViewClassName(String viewClassName) {
        this.viewClassName = viewClassName;
    }

    @Keep
    public String getViewTitle() {
        return viewTitle;
    }

    @Keep
    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    @Keep
    public String getViewTreePath() {
        return viewTreePath;
    }

    @Keep
    public void setViewTreePath(String viewTreePath) {
        this.viewTreePath = viewTreePath;
    }

    @Keep
    public boolean isUnresponsive() {
        return unresponsive;
    }

    @Keep
    public void setUnresponsive(boolean unresponsive) {
        this.unresponsive = unresponsive;
    }

    @Keep
    public boolean isInsideDynamicList() {
        return insideDynamicList;
    }

    @Keep
    public void setInsideDynamicList(boolean insideDynamicList) {
        this.insideDynamicList = insideDynamicList;
    }

    @Keep
    public Bounds getBounds() {
        return bounds;
    }

    @Keep
    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    @Keep
    public int getViewIndex() {
        return viewIndex;
    }

    @Keep
    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }
}
