/*
 * Describes one swipe gesture for serialization: start and end points, start and stop ticks, and
 * details of the view the swipe targeted. These sit on top of the orientation, visibility and
 * screen name passed to the base event request. Unlike a tap, the constructor does not assign the
 * inherited tick, because timing lives in tickStart and tickStop, and it carries no screenshot id.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import pro.userx.Bounds;
import pro.userx.ViewInfo;

import userx.JsonField;

public class SwipeRequest extends BaseEventRequest {

    /**
     * Start and end coordinates are stored exactly as passed, and the reader works out direction
     * and distance. For example, start Y 500 and end Y 200 give a Y change of -300.
     */
    @JsonField(name = "startPointX")
    @Keep
    public float startPointX;

    @JsonField(name = "startPointY")
    @Keep
    public float startPointY;

    @JsonField(name = "endPointX")
    @Keep
    public float endPointX;

    @JsonField(name = "endPointY")
    @Keep
    public float endPointY;

    /**
     * Together with tickStop this gives the gesture's duration; 1200 and 1450 give 250 ticks.
     */
    @JsonField(name = "tickStart")
    @Keep
    private long tickStart;

    /**
     * Nothing here checks that tickStop is not before tickStart.
     */
    @JsonField(name = "tickStop")
    @Keep
    private long tickStop;

    // -------------------------------------------
    // ------------- Target view info ------------
    // -------------------------------------------

    @JsonField(name = "viewClassName")
    @Keep
    public String viewClassName;

    @JsonField(name = "viewTitle")
    @Keep
    public String viewTitle;

    /**
     * Path of the view within its tree, taken from ViewInfo as is.
     */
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
     * viewInfo must be non-null, because every view field is read from it. The view details are
     * read once here and not refreshed.
     */
    public SwipeRequest(ScreenOrientation screenOrientation, float visibleProcent, String screenName, float startPointX, float startPointY, float endPointX, float endPointY, long tickStart, long tickStop, ViewInfo viewInfo) {
        super(screenOrientation, visibleProcent, screenName);

        this.startPointX = startPointX;
        this.startPointY = startPointY;
        this.endPointX = endPointX;
        this.endPointY = endPointY;
        this.tickStart = tickStart;
        this.tickStop = tickStop;

        this.viewClassName = viewInfo.getViewClassName();
        this.viewTitle = viewInfo.getViewTitle();
        this.viewTreePath = viewInfo.getViewTreePath();
        this.unresponsive = viewInfo.isUnresponsive();
        this.insideDynamicList = viewInfo.isInsideDynamicList();
        this.bounds = viewInfo.getBounds();
        this.viewIndex = viewInfo.getViewIndex();
    }

    @Keep
    public float getStartPointX() {
        return startPointX;
    }

    @Keep
    public void setStartPointX(float startPointX) {
        this.startPointX = startPointX;
    }

    @Keep
    public float getStartPointY() {
        return startPointY;
    }

    @Keep
    public void setStartPointY(float startPointY) {
        this.startPointY = startPointY;
    }

    @Keep
    public float getEndPointX() {
        return endPointX;
    }

    @Keep
    public void setEndPointX(float endPointX) {
        this.endPointX = endPointX;
    }

    @Keep
    public float getEndPointY() {
        return endPointY;
    }

    @Keep
    public void setEndPointY(float endPointY) {
        this.endPointY = endPointY;
    }

    @Keep
    public long getTickStart() {
        return tickStart;
    }

    @Keep
    public void setTickStart(long tickStart) {
        this.tickStart = tickStart;
    }

    @Keep
    public long getTickStop() {
        return tickStop;
    }

    @Keep
    public void setTickStop(long tickStop) {
        this.tickStop = tickStop;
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
